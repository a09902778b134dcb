/*
 * Extends FallingBlockEntity but replaces its update with a fruit-specific fall. The fruit is
 * removed if its block state is m_60795_, falls with -0.04 gravity (-0.01 when m_20069_) and loses
 * 4% of its horizontal speed per update. On the server, every second update it hurts all living
 * entities in its box and awards the subclass criterion to players it hurt, then disappears. When
 * it comes to rest it calls onLand, which asks the subclass factory for a fallen entity with a
 * random variant. Subclasses supply the item, advancement id, criterion, variant property and
 * factory.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.entity.base;

import java.util.List;
import java.util.function.BiFunction;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractFallingFruitEntity extends FallingBlockEntity {
    /**
     * Collisions are tested only on updates where f_19797_ is a multiple of 2.
     */
    private static final int COLLISION_CHECK_INTERVAL = 2;

    protected AbstractFallingFruitEntity(EntityType<? extends FallingBlockEntity> entityType, Level level) {
        super(entityType, level);
    }

    protected AbstractFallingFruitEntity(EntityType<? extends FallingBlockEntity> entityType, Level level,
                                         double x, double y, double z, BlockState state) {
        super(entityType, level);
        this.m_6034_(x, y, z);
        this.f_19854_ = x;
        this.f_19855_ = y;
        this.f_19856_ = z;
        this.m_31959_(this.m_20183_());
        // This state is what onLand copies into the fallen entity, so it must carry the fallen
        // entity's facing and variant properties.
        this.f_31946_ = state;
    }

    protected abstract ItemLike getFruitItem();

    protected abstract ResourceLocation getGravityAdvancementId();

    protected abstract String getHitCriterion();

    protected abstract IntegerProperty getVariantProperty();

    protected abstract BiFunction<Level, BlockState, AbstractFallenFruitEntity> createFallenEntity();

    @Override
    public void m_8119_() {
        // An m_60795_ state has no fruit to show or drop, so the entity is removed before any
        // movement.
        if (this.f_31946_.m_60795_()) {
            this.m_146870_();
            return;
        }
        this.m_6075_();
        if (this.m_9236_().f_46443_) {
            Vec3 motion = this.m_20184_();
            double gravity = m_20069_() ? -0.01D : -0.04D;
            // For example motion (0.1, 0, 0) becomes (0.096, -0.04, 0) before the move; the server
            // branch below applies the same formula.
            this.m_20334_(motion.f_82479_ * 0.96D, motion.f_82480_ + gravity, motion.f_82481_ * 0.96D);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            return;
        }
        Vec3 motion = this.m_20184_();
        double gravity = m_20069_() ? -0.01D : -0.04D;
        this.m_20334_(motion.f_82479_ * 0.96D, motion.f_82480_ + gravity, motion.f_82481_ * 0.96D);
        this.m_6478_(MoverType.SELF, this.m_20184_());
        // Hitting a living entity damages it and destroys the fruit
        if (this.f_19797_ % COLLISION_CHECK_INTERVAL == 0) {
            AABB hitBox = this.m_20191_();
            List<LivingEntity> targets = this.m_9236_().m_45976_(
                    LivingEntity.class,
                    hitBox
            );
            // The fruit is removed after hitting any target, even when every hurt call returns
            // false.
            if (!targets.isEmpty()) {
                for (LivingEntity target : targets) {
                    boolean hurtSuccess = target.m_6469_(
                            this.m_9236_().m_269111_().m_269564_(this),
                            1.0F
                    );
                    if (hurtSuccess && target instanceof ServerPlayer serverPlayer) {
                        Advancement advancement = serverPlayer.f_8924_.m_129889_()
                                .m_136041_(getGravityAdvancementId());
                        // m_136041_ returns null when the id is not loaded, in which case no
                        // criterion is awarded.
                        if (advancement != null) {
                            serverPlayer.m_8960_().m_135988_(advancement, getHitCriterion());
                        }
                    }
                }
                this.m_146870_();
                return;
            }
        }
        // Landing requires m_20096_ and a vertical speed of at most 0.005.
        if (this.m_20096_() && this.m_20184_().f_82480_ <= 0.005D) {
            onLand();
        } else if (this.m_20186_() < this.m_9236_().m_141937_() - 64) {
            this.m_146870_();
        }
    }

    private void onLand() {
        // The roll is 0 or 1, so only the first two variants of the property are ever chosen.
        int randomVariant = this.m_9236_().f_46441_.m_188503_(2);
        BlockState fallenState = this.f_31946_.m_61124_(getVariantProperty(), randomVariant);
        AbstractFallenFruitEntity fallen = createFallenEntity().apply(this.m_9236_(), fallenState);
        fallen.m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());
        // A random angle from 0 to 360 goes to m_146922_, so landed fruits do not all share one
        // orientation.
        fallen.m_146922_(this.m_9236_().f_46441_.m_188501_() * 360.0F);
        fallen.m_20256_(Vec3.f_82478_);
        this.m_9236_().m_7967_(fallen);
        this.m_146870_();
    }

    @Override
    public ItemEntity m_19998_(ItemLike item) {
        // The item argument is ignored; the fruit's own item stack is dropped through m_19983_
        // instead of the block.
        return super.m_19983_(new ItemStack(getFruitItem()));
    }
}
