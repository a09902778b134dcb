// Stand-in for Kaleidoscope Cookery's TeacupRegistry: teas by id, each drunk from its own teacup item.
package com.github.ysbbbbbb.kaleidoscopecookery.init.registry;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public class TeacupRegistry {
    /** Every registered tea; the Cookery mod makes one teacup item per entry when items register. */
    public static final Map<ResourceLocation, TeacupData> TEACUP_DATA_MAP = new LinkedHashMap<>();

    public ResourceLocation registerTeacupData(String key, TeacupData data) {
        ResourceLocation id = new ResourceLocation("kaleidoscope_cookery", key);
        TEACUP_DATA_MAP.put(id, data);
        return id;
    }

    /** The teacup item of a registered tea (null before items register or for an unknown tea). */
    public static Item getItem(ResourceLocation id) {
        return TEACUP_DATA_MAP.containsKey(id) ? ForgeRegistries.ITEMS.getValue(id) : null;
    }

    public static final class TeacupData {
        private final FoodProperties.Builder food;

        private TeacupData(int nutrition) {
            this.food = new FoodProperties.Builder().m_38760_(nutrition).m_38765_();
        }

        /** The argument is read as the hunger the tea restores. */
        public static TeacupData create(int nutrition) {
            return new TeacupData(nutrition);
        }

        public TeacupData addEffect(Supplier<MobEffectInstance> effect, float chance) {
            food.effect(effect, chance);
            return this;
        }
    }

    /** The teacup of one tea: drunk (like food, even when not hungry), it restores the tea's hunger and applies its effects by chance. */
    public static class TeacupItem extends Item {
        public TeacupItem(TeacupData data) {
            super(new Item.Properties().stacksTo(16).m_41489_(data.food.m_38767_()));
        }
    }
}
