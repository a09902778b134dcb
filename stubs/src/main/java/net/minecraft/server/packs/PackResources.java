// Stand-in for Minecraft's PackResources: the contents of one pack.
package net.minecraft.server.packs;

import java.io.IOException;
import net.minecraft.server.packs.metadata.MetadataSectionSerializer;

public interface PackResources {
    /** A section of the pack's pack.mcmeta, or null when the file or the section is missing or unreadable. */
    <T> T m_5550_(MetadataSectionSerializer<T> serializer) throws IOException;
}
