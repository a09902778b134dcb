// Stand-in for Minecraft's MobEffect (a kind of status effect), written for this mod's calls.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public MobEffectCategory getCategory() {
        return category;
    }

    public int getColor() {
        return color;
    }

    /** isDurationEffectTick: whether applyEffectTick runs on this tick of the effect. */
    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }

    /** The per-tick action (none by default). */
    public void applyEffectTick(LivingEntity entity, int amplifier) {
    }
}
