/*
 * Defines food values shared by item registrations; two of them also grant the warmth effect from
 * the cookery mod.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.init;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;

public class ModFoods
{
	public static final FoodProperties GREEN_APPLE = new FoodProperties.Builder().m_38760_(4).m_38758_(0.6f).m_38765_().m_38767_();

	/**
	 * The supplier defers WARMTH.get() until the food is eaten; 9600 ticks is eight minutes at 20
	 * ticks per second, and chance 1.0F applies it every time.
	 */
	public static final FoodProperties ROCK_SUGAR_PEAR_SOUP = new FoodProperties.Builder()
			.m_38760_(6)
			.m_38758_(0.64F)
			.effect(() -> new MobEffectInstance(com.github.ysbbbbbb.kaleidoscopecookery.init.ModEffects.WARMTH.get(), 9600), 1.0F)
			.m_38765_()
			.m_38767_();

	public static final FoodProperties PEACH_OF_IMMORTALITY = new FoodProperties.Builder()
			.m_38760_(8)
			.m_38758_(0.64F)
			.effect(() -> new MobEffectInstance(com.github.ysbbbbbb.kaleidoscopecookery.init.ModEffects.WARMTH.get(), 9600), 1.0F)
			.m_38765_()
			.m_38767_();
}
