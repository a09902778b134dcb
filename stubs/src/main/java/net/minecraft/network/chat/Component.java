// Stand-in for Minecraft's chat Component (literal or translatable text), written for this mod's calls.
package net.minecraft.network.chat;

public interface Component {
    /** The plain text: literal text or the translation key (no language is loaded), then the siblings. */
    String getString();

    /** The translation key, or null for literal text. */
    String getKey();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key, new Object[0]);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    static MutableComponent m_237119_() {
        return new MutableComponent("", null, new Object[0]);
    }
}
