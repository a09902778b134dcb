// Stand-in for Minecraft's Advancement (an id and its criteria, read from JSON), written for this mod's calls.
package net.minecraft.advancements;

import java.util.Set;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public class Advancement {
    private final ResourceLocation id;
    private final Set<String> criteria;

    public Advancement(ResourceLocation id, Set<String> criteria) {
        this.id = id;
        this.criteria = Set.copyOf(criteria);
    }

    /** From an advancement JSON: the names under "criteria". */
    public static Advancement fromJson(ResourceLocation id, JsonObject json) {
        return new Advancement(id, json.has("criteria") ? json.getAsJsonObject("criteria").keySet() : Set.of());
    }

    public ResourceLocation getId() {
        return id;
    }

    public Set<String> getCriteria() {
        return criteria;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
