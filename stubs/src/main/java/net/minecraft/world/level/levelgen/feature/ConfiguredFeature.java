// Stand-in for Minecraft's ConfiguredFeature (here: a plain tree read from data/<ns>/worldgen/configured_feature/<path>.json), written for this mod's calls.
package net.minecraft.world.level.levelgen.feature;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Reads the keys documented in HOSTAPI.md (B): config.trunk_provider / config.foliage_provider (a "state" or weighted
 * "entries"), config.trunk_placer (base_height, height_rand_a, height_rand_b) and config.foliage_placer (radius,
 * height). Places a straight trunk and a square blob of foliage (corners cut) around its top.
 */
public class ConfiguredFeature<FC, F> {
    private static final Map<ResourceLocation, Optional<ConfiguredFeature<?, ?>>> CACHE = new ConcurrentHashMap<>();
    private final JsonObject config;

    private ConfiguredFeature(JsonObject config) { this.config = config; }

    /** The feature with this id from the classpath, or null when there is no such file. */
    public static ConfiguredFeature<?, ?> get(ResourceLocation id) {
        // Minecraft holds configured features in a data-driven registry; this stub instead loads
        // one JSON file per id from the classpath and caches a missing file as null.
        return CACHE.computeIfAbsent(id, k -> {
            String path = "data/" + k.m_135827_() + "/worldgen/configured_feature/" + k.m_135815_() + ".json";
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            try (InputStream in = (cl != null ? cl : ConfiguredFeature.class.getClassLoader()).getResourceAsStream(path)) {
                if (in == null) return Optional.empty();
                return Optional.of(parse(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()));
            } catch (Exception e) {
                throw new IllegalStateException("Bad configured feature " + path, e);
            }
        }).orElse(null);
    }

    public static ConfiguredFeature<?, ?> parse(JsonObject json) {
        return new ConfiguredFeature<>(json.has("config") ? json.getAsJsonObject("config") : json);
    }

    private int num(String placer, String key, int def) {
        JsonObject p = config.has(placer) ? config.getAsJsonObject(placer) : new JsonObject();
        JsonElement e = p.get(key);
        if (e == null) return def;
        // An object value is read only through its "value" key, as for a constant int provider;
        // Minecraft also samples ranged providers such as uniform, which have no such key.
        return e.isJsonObject() ? e.getAsJsonObject().get("value").getAsInt() : e.getAsInt();
    }

    private BlockState pick(String provider, RandomSource random) {
        JsonObject p = config.getAsJsonObject(provider);
        if (p.has("state")) return state(p.getAsJsonObject("state"));
        JsonArray entries = p.getAsJsonArray("entries");
        int total = 0;
        for (JsonElement e : entries) total += e.getAsJsonObject().get("weight").getAsInt();
        int roll = random.m_188503_(total);
        for (JsonElement e : entries) {
            roll -= e.getAsJsonObject().get("weight").getAsInt();
            if (roll < 0) return state(e.getAsJsonObject().getAsJsonObject("data"));
        }
        throw new IllegalStateException();
    }

    /** {"Name": block id, "Properties": {name: value}}; unknown properties are ignored. */
    public static BlockState state(JsonObject json) {
        ResourceLocation id = new ResourceLocation(json.get("Name").getAsString());
        Block block = ForgeRegistries.BLOCKS.getValue(id);
        if (block == null) throw new IllegalArgumentException("Unknown block " + id);
        BlockState s = block.m_49966_();
        if (json.has("Properties")) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("Properties").entrySet()) {
                Property<?> p = block.getStateDefinition().getProperty(e.getKey());
                if (p != null) s = with(s, p, e.getValue().getAsString());
            }
        }
        return s;
    }

    private static <T extends Comparable<T>> BlockState with(BlockState s, Property<T> p, String value) {
        Optional<T> v = p.getValue(value);
        return v.isPresent() ? s.m_61124_(p, v.get()) : s;
    }

    /** Places the tree with its trunk starting at origin; false (nothing placed) when the trunk has no room. */
    public boolean place(ServerLevel level, RandomSource random, BlockPos origin) {
        int height = num("trunk_placer", "base_height", 4) + random.m_188503_(num("trunk_placer", "height_rand_a", 0) + 1)
                + random.m_188503_(num("trunk_placer", "height_rand_b", 0) + 1);
        int radius = num("foliage_placer", "radius", 2);
        int layers = num("foliage_placer", "height", 3);
        List<BlockPos> trunk = new ArrayList<>();
        for (int i = 0; i < height; i++) {
            BlockPos p = origin.offset(0, i, 0);
            // Only air counts as room for the trunk here, while Minecraft's tree feature also
            // grows through blocks it treats as replaceable.
            if (level.isOutsideBuildHeight(p) || !level.m_8055_(p).m_60795_()) return false;
            trunk.add(p);
        }
        for (BlockPos p : trunk) level.m_7731_(p, pick("trunk_provider", random), 3);
        int top = origin.m_123342_() + height - 1;
        for (int y = top - layers + 2; y <= top + 1; y++) {
            int r = y > top ? Math.max(radius - 1, 0) : radius;
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    if (r > 0 && Math.abs(dx) == r && Math.abs(dz) == r) continue;
                    BlockPos p = new BlockPos(origin.m_123341_() + dx, y, origin.m_123343_() + dz);
                    if (level.isOutsideBuildHeight(p) || !level.m_8055_(p).m_60795_()) continue;
                    BlockState leaf = pick("foliage_provider", random);
                    if (leaf.hasProperty(LeavesBlock.f_54418_)) {
                        // Leaf distance is a Manhattan estimate capped to 1..7 and set when each
                        // leaf is placed; Minecraft recomputes each leaf's distance from the
                        // placed logs after the tree is built.
                        int d = Math.abs(dx) + Math.abs(dz) + Math.max(0, y - top);
                        leaf = leaf.m_61124_(LeavesBlock.f_54418_, Math.max(1, Math.min(7, d)));
                    }
                    level.m_7731_(p, leaf, 3);
                }
            }
        }
        return true;
    }
}
