// Stand-in for Minecraft's RecipeManager: every data/<ns>/recipes/**.json on the classpath read through its type's registered serializer, written for this mod's calls.
package net.minecraft.world.item.crafting;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds recipes by id, in id order, read when an instance is made from the data folders of the
 * classpath directories and jars. Minecraft instead loads recipes from data packs on each resource
 * reload.
 */
public class RecipeManager {
    private static RecipeManager shared;

    /** Recipes by id, in id order. */
    private final Map<String, Recipe<?>> recipes = new TreeMap<>();

    /**
     * Reads every recipe on the classpath now (directories and jars). A file whose type has no registered
     * serializer, or whose serializer throws, is skipped alone.
     */
    public RecipeManager() {
        Set<Path> roots = new LinkedHashSet<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            for (URL url : Collections.list((loader != null ? loader : RecipeManager.class.getClassLoader()).getResources("data"))) {
                Path root = rootOf(url);
                if (root != null) {
                    roots.add(root);
                }
            }
        } catch (IOException e) {
            System.err.println("[RecipeManager] cannot list the classpath: " + e);
        }
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (!entry.isEmpty()) {
                roots.add(Paths.get(entry).toAbsolutePath().normalize());
            }
        }
        for (Path root : roots) {
            if (Files.isDirectory(root)) {
                readData(root.resolve("data"));
            } else if (Files.isRegularFile(root) && root.toString().endsWith(".jar")) {
                try (FileSystem jar = FileSystems.newFileSystem(root)) {
                    readData(jar.getPath("/data"));
                } catch (IOException e) {
                    System.err.println("[RecipeManager] cannot read " + root + ": " + e);
                }
            }
        }
    }

    /** The manager every level hands out: made (so read) on first use, after the registries are filled. */
    public static synchronized RecipeManager shared() {
        // Minecraft has no such shared instance; each server owns its manager.
        if (shared == null) {
            shared = new RecipeManager();
        }
        return shared;
    }

    /** Host-side: the recipes as the server sends them to a client: per recipe its serializer's id, its id, the serializer's write. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void toNetwork(net.minecraft.network.FriendlyByteBuf buf) {
        // Minecraft writes this list in its recipe update packet, not in RecipeManager, in the
        // same order: serializer id, recipe id, body.
        buf.writeVarInt(recipes.size());
        for (Recipe recipe : recipes.values()) {
            buf.writeResourceLocation(ForgeRegistries.RECIPE_SERIALIZERS.getKey(recipe.m_7707_()));
            buf.writeResourceLocation(recipe.m_6423_());
            recipe.m_7707_().m_6178_(buf, recipe);
        }
    }

    /** Host-side: the client's recipe manager, read back from what toNetwork wrote, each recipe through its serializer. */
    public static RecipeManager fromNetwork(net.minecraft.network.FriendlyByteBuf buf) {
        RecipeManager manager = new RecipeManager(buf);
        for (int n = buf.readVarInt(); n > 0; n--) {
            RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(buf.readResourceLocation());
            ResourceLocation id = buf.readResourceLocation();
            manager.recipes.put(id.toString(), serializer.m_8005_(id, buf));
        }
        return manager;
    }

    /** An empty manager (fromNetwork fills it). */
    private RecipeManager(net.minecraft.network.FriendlyByteBuf unused) {
    }

    /** All recipes of the type, in id order. */
    @SuppressWarnings("unchecked")
    public <C, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
        List<T> result = new ArrayList<>();
        for (Recipe<?> recipe : recipes.values()) {
            if (recipe.m_6671_() == type) {
                result.add((T) recipe);
            }
        }
        return result;
    }

    private static Path rootOf(URL url) {
        try {
            if ("file".equals(url.getProtocol())) {
                return Paths.get(url.toURI()).getParent().toAbsolutePath().normalize();
            }
            if ("jar".equals(url.getProtocol())) {
                String path = url.getPath();
                return Paths.get(new URI(path.substring(0, path.indexOf("!/")))).toAbsolutePath().normalize();
            }
        } catch (Exception e) {
            System.err.println("[RecipeManager] cannot use " + url + ": " + e);
        }
        return null;
    }

    private void readData(Path data) {
        if (!Files.isDirectory(data)) {
            return;
        }
        try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(data)) {
            for (Path namespace : namespaces) {
                Path dir = namespace.resolve("recipes");
                if (!Files.isDirectory(dir)) {
                    continue;
                }
                String ns = namespace.getFileName().toString().replace("/", "");
                List<Path> files;
                try (Stream<Path> walk = Files.walk(dir)) {
                    files = walk.filter(f -> f.toString().endsWith(".json") && Files.isRegularFile(f)).sorted().toList();
                }
                for (Path file : files) {
                    String rel = dir.relativize(file).toString().replace('\\', '/');
                    ResourceLocation id = new ResourceLocation(ns, rel.substring(0, rel.length() - ".json".length()));
                    // The first file read for an id wins, so an earlier classpath root shadows
                    // later ones; in Minecraft the data pack with the highest priority wins.
                    if (!recipes.containsKey(id.toString())) {
                        Recipe<?> recipe = read(id, file);
                        if (recipe != null) {
                            recipes.put(id.toString(), recipe);
                        }
                    }
                }
            }
        } catch (IOException e) {
            System.err.println("[RecipeManager] cannot read " + data + ": " + e);
        }
    }

    private static Recipe<?> read(ResourceLocation id, Path file) {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(GsonHelper.m_13906_(json, "type")));
            if (serializer == null) {
                System.err.println("[RecipeManager] skipping " + id + ": no serializer for " + json.get("type"));
                return null;
            }
            // Forge's "conditions" key is not checked, so a conditional recipe loads whenever its
            // serializer exists.
            return serializer.m_6729_(id, json);
        } catch (IOException | RuntimeException e) {
            System.err.println("[RecipeManager] skipping " + id + ": " + e);
            return null;
        }
    }
}
