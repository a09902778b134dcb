/*
 * Registers twelve entity types under the kaleidoscope_fragrantorchard namespace: a falling and a
 * fallen type for each of apple, golden apple, orange, pear, lemon and peach. Each is a
 * MISC-category builder with the same 0.3125F by 0.3125F arguments, m_20702_(8) and m_20717_(10),
 * and ends by passing its own registry name to m_20712_. Seven of the builders also call
 * m_20719_(), and the other five do not. No builder runs until register has hooked ENTITY_TYPES to
 * the mod event bus, so the RegistryObject fields cannot be read before then.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.init;

import com.ixvavan.kaleidoscope_fragrantorchard.entity.FallenAppleEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.FallenGoldenAppleEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.FallenLemonEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.FallenOrangeEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.FallenPeachEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.FallenPearEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.FallingAppleEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.FallingGoldenAppleEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.FallingLemonEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.FallingOrangeEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.FallingPeachEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.FallingPearEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntityTypes {
    /**
     * Shared by all twelve fields below; each register call adds a supplier that is run once
     * during registration.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES,
                    "kaleidoscope_fragrantorchard");

    /**
     * Falling apple type; the constructor reference passed to m_20704_ ties it to
     * FallingAppleEntity, and unlike FALLEN_APPLE it skips m_20719_().
     */
    public static final RegistryObject<EntityType<FallingAppleEntity>> FALLING_APPLE =
            ENTITY_TYPES.register("falling_apple", () -> EntityType.Builder.<FallingAppleEntity>m_20704_(FallingAppleEntity::new, MobCategory.MISC)
                    .m_20699_(0.3125F, 0.3125F)
                    .m_20702_(8)
                    .m_20717_(10)
                    .m_20712_("falling_apple"));

    /**
     * Fallen apple type, with the same size and numeric arguments as FALLING_APPLE plus
     * m_20719_().
     */
    public static final RegistryObject<EntityType<FallenAppleEntity>> FALLEN_APPLE =
            ENTITY_TYPES.register("fallen_apple", () -> EntityType.Builder.<FallenAppleEntity>m_20704_(FallenAppleEntity::new, MobCategory.MISC)
                    .m_20699_(0.3125F, 0.3125F)
                    .m_20702_(8)
                    .m_20717_(10)
                    .m_20719_()
                    .m_20712_("fallen_apple"));

    /**
     * Falling orange type; it and FALLING_PEAR are the only falling types here that call
     * m_20719_().
     */
    public static final RegistryObject<EntityType<FallingOrangeEntity>> FALLING_ORANGE =
            ENTITY_TYPES.register("falling_orange", () -> EntityType.Builder.<FallingOrangeEntity>m_20704_(FallingOrangeEntity::new, MobCategory.MISC)
                    .m_20699_(0.3125F, 0.3125F)
                    .m_20702_(8)
                    .m_20717_(10)
                    .m_20719_()
                    .m_20712_("falling_orange"));

    /**
     * Falling golden apple type, built like FALLING_APPLE without m_20719_(), but bound to its own
     * FallingGoldenAppleEntity class.
     */
    public static final RegistryObject<EntityType<FallingGoldenAppleEntity>> FALLING_GOLDEN_APPLE =
            ENTITY_TYPES.register("falling_golden_apple", () -> EntityType.Builder.<FallingGoldenAppleEntity>m_20704_(FallingGoldenAppleEntity::new, MobCategory.MISC)
                    .m_20699_(0.3125F, 0.3125F)
                    .m_20702_(8)
                    .m_20717_(10)
                    .m_20712_("falling_golden_apple"));

    /**
     * Fallen golden apple type; calls m_20719_() just as FALLEN_APPLE does.
     */
    public static final RegistryObject<EntityType<FallenGoldenAppleEntity>> FALLEN_GOLDEN_APPLE =
            ENTITY_TYPES.register("fallen_golden_apple", () -> EntityType.Builder.<FallenGoldenAppleEntity>m_20704_(FallenGoldenAppleEntity::new, MobCategory.MISC)
                    .m_20699_(0.3125F, 0.3125F)
                    .m_20702_(8)
                    .m_20717_(10)
                    .m_20719_()
                    .m_20712_("fallen_golden_apple"));

    /**
     * Falling pear type; like FALLING_ORANGE it calls m_20719_().
     */
    public static final RegistryObject<EntityType<FallingPearEntity>> FALLING_PEAR =
            ENTITY_TYPES.register("falling_pear", () -> EntityType.Builder.<FallingPearEntity>m_20704_(FallingPearEntity::new, MobCategory.MISC)
                    .m_20699_(0.3125F, 0.3125F)
                    .m_20702_(8)
                    .m_20717_(10)
                    .m_20719_()
                    .m_20712_("falling_pear"));

    /**
     * Falling lemon type, built without m_20719_().
     */
    public static final RegistryObject<EntityType<FallingLemonEntity>> FALLING_LEMON =
            ENTITY_TYPES.register("falling_lemon", () -> EntityType.Builder.<FallingLemonEntity>m_20704_(FallingLemonEntity::new, MobCategory.MISC)
                    .m_20699_(0.3125F, 0.3125F)
                    .m_20702_(8)
                    .m_20717_(10)
                    .m_20712_("falling_lemon"));

    /**
     * Fallen pear type; calls m_20719_(), as FALLING_PEAR does.
     */
    public static final RegistryObject<EntityType<FallenPearEntity>> FALLEN_PEAR =
            ENTITY_TYPES.register("fallen_pear", () -> EntityType.Builder.<FallenPearEntity>m_20704_(FallenPearEntity::new, MobCategory.MISC)
                    .m_20699_(0.3125F, 0.3125F)
                    .m_20702_(8)
                    .m_20717_(10)
                    .m_20719_()
                    .m_20712_("fallen_pear"));

    /**
     * Fallen orange type; calls m_20719_(), as does FALLING_ORANGE.
     */
    public static final RegistryObject<EntityType<FallenOrangeEntity>> FALLEN_ORANGE =
            ENTITY_TYPES.register("fallen_orange", () -> EntityType.Builder.<FallenOrangeEntity>m_20704_(FallenOrangeEntity::new, MobCategory.MISC)
                    .m_20699_(0.3125F, 0.3125F)
                    .m_20702_(8)
                    .m_20717_(10)
                    .m_20719_()
                    .m_20712_("fallen_orange"));

    /**
     * Fallen lemon type; calls m_20719_(), whereas FALLING_LEMON does not.
     */
    public static final RegistryObject<EntityType<FallenLemonEntity>> FALLEN_LEMON =
            ENTITY_TYPES.register("fallen_lemon", () -> EntityType.Builder.<FallenLemonEntity>m_20704_(FallenLemonEntity::new, MobCategory.MISC)
                    .m_20699_(0.3125F, 0.3125F)
                    .m_20702_(8)
                    .m_20717_(10)
                    .m_20719_()
                    .m_20712_("fallen_lemon"));

    /**
     * Falling peach type, built without m_20719_().
     */
    public static final RegistryObject<EntityType<FallingPeachEntity>> FALLING_PEACH =
            ENTITY_TYPES.register("falling_peach", () -> EntityType.Builder.<FallingPeachEntity>m_20704_(FallingPeachEntity::new, MobCategory.MISC)
                    .m_20699_(0.3125F, 0.3125F)
                    .m_20702_(8)
                    .m_20717_(10)
                    .m_20712_("falling_peach"));

    /**
     * Fallen peach type; the one fallen type in this class built without m_20719_().
     */
    public static final RegistryObject<EntityType<FallenPeachEntity>> FALLEN_PEACH =
            ENTITY_TYPES.register("fallen_peach", () -> EntityType.Builder.<FallenPeachEntity>m_20704_(FallenPeachEntity::new, MobCategory.MISC)
                    .m_20699_(0.3125F, 0.3125F)
                    .m_20702_(8)
                    .m_20717_(10)
                    .m_20712_("fallen_peach"));

    /**
     * Must be called with the mod event bus during mod construction; until then none of these
     * types is registered and get() on any field fails.
     */
    public static void register(IEventBus bus) {
        ENTITY_TYPES.register(bus);
    }
}
