/*
 * Defines a beneficial mob effect with colour 0xFFD700; its m_6584_ override returns false for
 * every duration and amplifier.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class StackableAbsorptionEffect extends MobEffect {

    public StackableAbsorptionEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xFFD700);
    }

    /**
     * The effect never applies a per-tick action.
     */
    @Override
    public boolean m_6584_(int pDuration, int pAmplifier) {
        return false;
    }
}
