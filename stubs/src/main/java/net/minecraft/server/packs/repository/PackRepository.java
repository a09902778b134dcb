// Stand-in for Minecraft's PackRepository (host side): asks the mods for pack finders and keeps what they add.
package net.minecraft.server.packs.repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.server.packs.PackType;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.fml.loading.StandInLoader;

public class PackRepository {
    private final PackType type;
    private final Map<String, Pack> available = new LinkedHashMap<>();

    public PackRepository(PackType type) {
        this.type = type;
    }

    /** Posts AddPackFindersEvent to the mod buses, then runs every source it received. */
    public void reload() {
        List<RepositorySource> sources = new ArrayList<>();
        StandInLoader.postToModBuses(new AddPackFindersEvent(type, sources::add));
        available.clear();
        for (RepositorySource source : sources) source.loadPacks(pack -> available.put(pack.getId(), pack));
    }

    public Collection<String> getAvailableIds() {
        return available.keySet();
    }

    public Pack getPack(String id) {
        return available.get(id);
    }
}
