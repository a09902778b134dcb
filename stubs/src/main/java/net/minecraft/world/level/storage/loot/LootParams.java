// Stand-in for Minecraft's LootParams (what a loot roll is given: level, tool, entity, ...), written for this mod's calls.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootParams {
    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();

        public Builder(ServerLevel level) { this.level = level; }

        public <T> Builder withParameter(LootContextParam<T> param, T value) {
            params.put(param, value);
            return this;
        }

        /** The parameter's value; throws when it was not given. */
        @SuppressWarnings("unchecked")
        public <T> T m_287261_(LootContextParam<T> param) {
            if (!params.containsKey(param)) throw new NoSuchElementException(param.getName());
            return (T) params.get(param);
        }

        public ServerLevel m_287258_() { return level; }
    }
}
