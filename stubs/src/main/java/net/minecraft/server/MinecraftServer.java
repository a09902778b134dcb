// Stand-in for Minecraft's MinecraftServer: here only the holder of the server's advancements.
package net.minecraft.server;

public class MinecraftServer {
    private static MinecraftServer instance;

    private ServerAdvancementManager advancements;

    /** The one stand-in server of this JVM, made on first use. */
    public static synchronized MinecraftServer get() {
        if (instance == null) instance = new MinecraftServer();
        return instance;
    }

    /** getAdvancements: read from the classpath on first use. */
    public synchronized ServerAdvancementManager m_129889_() {
        if (advancements == null) advancements = new ServerAdvancementManager();
        return advancements;
    }
}
