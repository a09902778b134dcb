// Stand-in for Forge's MobEffectEvent (an event about an effect on a living entity), written for this mod's calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectEvent extends LivingEvent {
    private final MobEffectInstance effectInstance;

    public MobEffectEvent(LivingEntity living, MobEffectInstance effectInstance) {
        super(living);
        this.effectInstance = effectInstance;
    }

    public MobEffectInstance getEffectInstance() {
        return effectInstance;
    }

    /** Posted on the game bus each time an effect is added to (or renewed on) a living entity. */
    public static class Added extends MobEffectEvent {
        public Added(LivingEntity living, MobEffectInstance newEffectInstance) {
            super(living, newEffectInstance);
        }
    }
}
