// Stand-in for Minecraft's DamageSource (what caused damage), written for this mod's calls.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String type;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(String type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    /** The damage type's name, e.g. "falling_block", "player", "lava", "generic". */
    public String getType() {
        return type;
    }

    /** getEntity: the entity responsible (a player for a player's attack). */
    public Entity m_7639_() {
        return causingEntity;
    }

    public Entity getDirectEntity() {
        return directEntity;
    }

    @Override
    public String toString() {
        return "DamageSource(" + type + ")";
    }
}
