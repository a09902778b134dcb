// Stand-in for Minecraft's PlayerAdvancements (the criteria one player was awarded), written for this mod's calls.
package net.minecraft.server;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class PlayerAdvancements {
    private final Map<ResourceLocation, Set<String>> awarded = new HashMap<>();

    /** award: grants the criterion; false when the advancement has no such criterion or it was already granted. */
    public boolean m_135988_(Advancement advancement, String criterion) {
        if (!advancement.getCriteria().contains(criterion)) return false;
        return awarded.computeIfAbsent(advancement.getId(), k -> new LinkedHashSet<>()).add(criterion);
    }

    /** The criteria granted so far for the advancement. */
    public Set<String> getAwarded(Advancement advancement) {
        return Set.copyOf(awarded.getOrDefault(advancement.getId(), Set.of()));
    }

}
