// Stand-in for Minecraft's PackMetadataSection: the "pack" section of pack.mcmeta.
package net.minecraft.server.packs.metadata.pack;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.metadata.MetadataSectionSerializer;

public class PackMetadataSection {
    /** Reads {"description": text or {"text"|"translate": ...}, "pack_format": int}. */
    public static final MetadataSectionSerializer<PackMetadataSection> f_243696_ = new MetadataSectionSerializer<>() {
        @Override
        public String sectionName() {
            return "pack";
        }

        @Override
        public PackMetadataSection fromJson(JsonObject json) {
            JsonElement d = json.get("description");
            JsonElement f = json.get("pack_format");
            if (d == null || f == null) throw new JsonParseException("pack section needs description and pack_format");
            // Only a plain string, a translate key or a text member is read, whereas Minecraft
            // parses the full chat component, so styles and extra parts are dropped here.
            Component description = d.isJsonObject() && d.getAsJsonObject().has("translate")
                    ? Component.m_237115_(d.getAsJsonObject().get("translate").getAsString())
                    : Component.m_237113_(d.isJsonObject() ? d.getAsJsonObject().get("text").getAsString() : d.getAsString());
            return new PackMetadataSection(description, f.getAsInt());
        }
    };

    private final Component description;
    private final int packFormat;

    public PackMetadataSection(Component description, int packFormat) {
        this.description = description;
        this.packFormat = packFormat;
    }

    /** The description. */
    public Component m_10373_() {
        return description;
    }

    /** The pack format. */
    public int m_10374_() {
        return packFormat;
    }
}
