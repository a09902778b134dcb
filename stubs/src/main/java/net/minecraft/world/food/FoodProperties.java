// Stand-in for Minecraft's FoodProperties (what eating an item gives), written for this mod's calls.
package net.minecraft.world.food;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffectInstance;

public class FoodProperties {
    private final int nutrition;
    private final boolean canAlwaysEat;
    private final List<Effect> effects;

    FoodProperties(Builder b) {
        this.nutrition = b.nutrition;
        this.canAlwaysEat = b.canAlwaysEat;
        this.effects = List.copyOf(b.effects);
    }

    public int getNutrition() {
        return nutrition;
    }

    public boolean canAlwaysEat() {
        return canAlwaysEat;
    }

    public List<Effect> getEffects() {
        return effects;
    }

    /** An effect given on eating with its chance; the supplier is read when eaten. */
    public record Effect(Supplier<MobEffectInstance> effect, float probability) {
    }

    public static class Builder {
        private int nutrition;
        private boolean canAlwaysEat;
        private final List<Effect> effects = new ArrayList<>();

        /** nutrition */
        public Builder m_38760_(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        /** saturation modifier: nothing here reads it. */
        public Builder m_38758_(float saturationModifier) {
            return this;
        }

        /** The flag the mod sets on all its foods: they can be eaten even when not hungry. */
        public Builder m_38765_() {
            this.canAlwaysEat = true;
            return this;
        }

        public Builder effect(Supplier<MobEffectInstance> effect, float probability) {
            effects.add(new Effect(effect, probability));
            return this;
        }

        /** build */
        public FoodProperties m_38767_() {
            return new FoodProperties(this);
        }
    }
}
