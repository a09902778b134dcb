// Stand-in for Forge's PathPackResources: a pack read from a folder (on disk or inside a jar).
package net.minecraftforge.resource;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.metadata.MetadataSectionSerializer;

public class PathPackResources implements PackResources {
    private final String packId;
    private final Path source;

    /**
     * isBuiltin is dropped here; Forge keeps it and reports it from isBuiltin().
     */
    public PathPackResources(String packId, boolean isBuiltin, Path source) {
        this.packId = packId;
        this.source = source;
    }

    @Override
    public <T> T m_5550_(MetadataSectionSerializer<T> serializer) throws IOException {
        Path meta = source.resolve("pack.mcmeta");
        if (!Files.isRegularFile(meta)) return null;
        try (Reader reader = Files.newBufferedReader(meta, StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            JsonObject section = json.has(serializer.sectionName()) ? json.getAsJsonObject(serializer.sectionName()) : null;
            return section == null ? null : serializer.fromJson(section);
        } catch (RuntimeException e) { // bad JSON or a section missing its fields
            System.err.println("Bad pack.mcmeta in " + packId + ": " + e);
            return null;
        }
    }
}
