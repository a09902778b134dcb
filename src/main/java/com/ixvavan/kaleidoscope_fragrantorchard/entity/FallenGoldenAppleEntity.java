/*
 * Runs a fallen golden apple entity with its own tick. A player-proximity check within
 * SLEEP_DISTANCE decides whether it sleeps, which freezes it, or wakes, which applies hand-rolled
 * gravity and friction and then moves it. isSleeping and sleepCheckCooldown together throttle that
 * check, and groundTime counts grounded ticks. The item, the block properties and the render state
 * follow the pattern of the other fallen fruits, tied here to FallenGoldenAppleBlock and
 * Items.f_42436_.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.entity;

import com.ixvavan.kaleidoscope_fragrantorchard.block.FallenGoldenAppleBlock;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.base.AbstractFallenFruitEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModBlocks;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModEntityTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.Vec3;

public class FallenGoldenAppleEntity extends AbstractFallenFruitEntity {

    private static final double SLEEP_DISTANCE = 32.0;  // 32 block range (2 chunks)

    private static final int BASE_SLEEP_INTERVAL = 20;

    /**
     * Consecutive ticks with m_20096_() true, clamped to the range 0 to 10 and reset to 0 on any
     * tick where it is false.
     */
    private int groundTime = 0;

    /**
     * Ticks left before a sleeping entity reruns the player check. The constructors seed it from
     * f_19796_.m_188503_(BASE_SLEEP_INTERVAL), and every check resets it to 15 plus m_188503_(10).
     */
    private int sleepCheckCooldown;

    /**
     * While true, the tick only counts down sleepCheckCooldown and returns. It is set when a check
     * finds no near player and cleared when one is found.
     */
    private boolean isSleeping = false;

    public FallenGoldenAppleEntity(EntityType<FallenGoldenAppleEntity> type, Level level) {
        super(type, level);
        this.f_19850_ = true;
        this.sleepCheckCooldown = this.f_19796_.m_188503_(BASE_SLEEP_INTERVAL);
    }

    public FallenGoldenAppleEntity(Level level, double x, double y, double z, BlockState state) {
        super(ModEntityTypes.FALLEN_GOLDEN_APPLE.get(), level, x, y, z, state);
        this.sleepCheckCooldown = this.f_19796_.m_188503_(BASE_SLEEP_INTERVAL);
    }

    public static FallenGoldenAppleEntity create(Level level, BlockState state, double x, double y, double z) {
        return new FallenGoldenAppleEntity(level, x, y, z, state);
    }

    @Override
    protected ItemLike getFruitItem() {
        return Items.f_42436_;
    }

    @Override
    public BlockState getRenderBlockState() {
        return ModBlocks.FALLEN_GOLDEN_APPLE.get().m_49966_()
                .m_61124_(FallenGoldenAppleBlock.FACING, getFacing())
                .m_61124_(FallenGoldenAppleBlock.VARIANT, Math.min(getVariant(), 1));
    }

    @Override
    protected DirectionProperty getFacingProperty() {
        return FallenGoldenAppleBlock.FACING;
    }

    @Override
    protected IntegerProperty getVariantProperty() {
        return FallenGoldenAppleBlock.VARIANT;
    }

    @Override
    public void m_8119_() {
        this.m_6075_();

        // When the level's f_46443_ flag is set, the entity only moves by its current velocity;
        // the checks and velocity changes below are skipped.
        if (this.m_9236_().f_46443_) {
            this.m_6478_(MoverType.SELF, this.m_20184_());
            return;
        }

        // While no player is near, skip physics and only recheck every few ticks
        if (this.isSleeping) {
            // Only sleeping entities count down. With a cooldown of 3, the next two ticks return
            // here and the third falls through to the player check. Awake entities run the check
            // on every tick.
            this.sleepCheckCooldown--;
            if (this.sleepCheckCooldown > 0) {
                return;
            }
        }

        boolean hasNearPlayer = this.m_9236_().m_45914_(
                this.m_20185_(), this.m_20186_(), this.m_20189_(), SLEEP_DISTANCE
        );

        if (!hasNearPlayer) {
            this.isSleeping = true;
            // With no player in range, the velocity is overwritten and the tick returns before
            // m_6478_, so nothing moves until a later check finds a player.
            this.m_20256_(Vec3.f_82478_);
            this.sleepCheckCooldown = 15 + this.f_19796_.m_188503_(10);
            return;
        }

        this.isSleeping = false;
        this.sleepCheckCooldown = 15 + this.f_19796_.m_188503_(10);

        BlockPos pos = this.m_20183_();
        // Removed through m_146870_ with no drop when standing in Blocks.f_49991_ or when
        // m_6060_() holds. The next branch spawns Items.f_42436_ first and then removes the entity
        // the same way.
        if (this.m_9236_().m_8055_(pos).m_60713_(Blocks.f_49991_) || this.m_6060_()) {
            this.m_146870_();
            return;
        }

        if (this.m_20069_()) {
            this.m_19983_(new ItemStack(Items.f_42436_));
            this.m_146870_();
            return;
        }

        // Skipped when m_20068_() is true. In the air, a velocity of (0.5, 0.1, 0) with gravity
        // -0.04 becomes (0.46, 0.06, 0); on the ground the horizontal parts become 0.
        if (!this.m_20068_()) {
            double gravity = this.m_20069_() ? -0.005 : -0.04;
            Vec3 delta = this.m_20184_();
            double friction = this.m_20096_() ? 0.0 : 0.92;
            this.m_20334_(delta.f_82479_ * friction, delta.f_82480_ + gravity, delta.f_82481_ * friction);
        }

        this.m_6478_(MoverType.SELF, this.m_20184_());

        if (this.m_20096_()) {
            this.groundTime = Math.min(this.groundTime + 1, 10);
        } else {
            this.groundTime = 0;
        }

        // Removes the entity once it is more than 64 below the level's m_141937_() value.
        if (this.m_20186_() < this.m_9236_().m_141937_() - 64) {
            this.m_146870_();
        }
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        return EntityDimensions.m_20398_(0.3125F, 0.3125F);
    }
}
