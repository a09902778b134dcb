// Stand-in for Minecraft's ServerAdvancementManager: the advancements read from data/<ns>/advancements/**.json on the classpath.
package net.minecraft.server;

import java.io.File;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new TreeMap<>();

    /** Reads every advancement on the classpath now (directories and jars); a bad file is skipped alone. */
    public ServerAdvancementManager() {
        // Unlike Minecraft, which loads advancements from the server's data packs on each resource
        // reload, this stub scans the classpath once, in the constructor, taking both the roots
        // that hold a data folder and every class-path entry.
        Set<Path> roots = new LinkedHashSet<>();
        try {
            for (URL url : Collections.list(ServerAdvancementManager.class.getClassLoader().getResources("data"))) {
                String s = url.toString();
                if (s.startsWith("file:")) roots.add(Paths.get(url.toURI()).getParent());
                else if (s.startsWith("jar:file:")) roots.add(Paths.get(new URL(s.substring(4, s.indexOf("!/"))).toURI()));
            }
        } catch (Exception e) {
            System.err.println("[Advancements] cannot list the classpath: " + e);
        }
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (!entry.isEmpty()) roots.add(Paths.get(entry));
        }
        for (Path root : roots) {
            root = root.toAbsolutePath().normalize();
            if (Files.isDirectory(root)) {
                read(root.resolve("data"));
            } else if (root.toString().endsWith(".jar") && Files.isRegularFile(root)) {
                try (FileSystem jar = FileSystems.newFileSystem(root)) {
                    read(jar.getPath("/data"));
                } catch (Exception e) {
                    System.err.println("[Advancements] cannot read " + root + ": " + e);
                }
            }
        }
    }

    private void read(Path data) {
        if (!Files.isDirectory(data)) return;
        try (Stream<Path> namespaces = Files.list(data)) {
            for (Path ns : namespaces.toList()) {
                Path dir = ns.resolve("advancements");
                if (!Files.isDirectory(dir)) continue;
                List<Path> files;
                try (Stream<Path> walk = Files.walk(dir)) {
                    files = walk.filter(f -> f.toString().endsWith(".json")).sorted().toList();
                }
                for (Path file : files) {
                    String rel = dir.relativize(file).toString().replace('\\', '/');
                    ResourceLocation id = new ResourceLocation(ns.getFileName().toString().replace("/", ""),
                            rel.substring(0, rel.length() - 5));
                    try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                        JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
                        // putIfAbsent keeps the first file read for an id, in root order, whereas
                        // Minecraft lets the higher-priority data pack's file replace it.
                        advancements.putIfAbsent(id, Advancement.fromJson(id, json));
                    } catch (Exception e) {
                        System.err.println("[Advancements] skipping " + id + ": " + e);
                    }
                }
            }
        } catch (Exception e) {
            System.err.println("[Advancements] cannot read " + data + ": " + e);
        }
    }

    /** getAdvancement: null for an unknown id. */
    public Advancement m_136041_(ResourceLocation id) {
        return advancements.get(id);
    }
}
