// Stand-in for Minecraft's DamageSources (the level's factory of damage sources), written for this mod's calls.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /** fallingBlock: the falling entity is the causing entity. */
    public DamageSource m_269564_(Entity entity) {
        return new DamageSource("falling_block", entity);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource("player", player);
    }

    public DamageSource lava() {
        return new DamageSource("lava", null);
    }
}
