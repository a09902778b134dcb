/*
 * Models a fruit lying on the ground as an entity, with its facing and variant kept in synced data
 * taken from a block state. On each update it first checks the lifetime cap and a player-proximity
 * sleep. Next it removes itself inside f_49991_ or when m_6060_ holds, and drops its item when
 * m_20069_ holds. Otherwise it applies its own gravity and drag, counts ground time and may decay.
 * Decay can change the block below according to config and the Farmer's Delight compat hook.
 * Players collect the fruit by using it with an empty main hand or by damaging it.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.entity.base;

import com.ixvavan.kaleidoscope_fragrantorchard.compat.FDCompostCompat;
import com.ixvavan.kaleidoscope_fragrantorchard.config.ModConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModList;

public abstract class AbstractFallenFruitEntity extends Entity {
    /**
     * Facing is stored as the int from m_122416_ and read back through Direction.m_122407_, so
     * both accessors share the int serializer.
     */
    private static final EntityDataAccessor<Integer> DATA_FACING =
            SynchedEntityData.m_135353_(AbstractFallenFruitEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_VARIANT =
            SynchedEntityData.m_135353_(AbstractFallenFruitEntity.class, EntityDataSerializers.f_135028_);
    private static final int DECAY_TICK_CHANCE = 60 * 90;
    /**
     * Radius passed to m_45914_; with no player inside 32 blocks the fruit sleeps instead of
     * moving.
     */
    private static final double SLEEP_DISTANCE = 32.0;
    private static final int BASE_SLEEP_INTERVAL = 20;
    /**
     * Compared against f_19797_, which is saved and restored as TickCount, so the 6000-tick cap
     * keeps counting across reloads.
     */
    private static final int MAX_LIFETIME = 6000;
    private static final String FD_MOD_ID = "farmersdelight";
    /**
     * Evaluated once when the class loads, so the compat branch in decay is fixed for the whole
     * run.
     */
    private static final boolean FD_LOADED = ModList.get().isLoaded(FD_MOD_ID);

    /**
     * Number of consecutive grounded updates, capped at 10 and reset to 0 whenever the fruit
     * leaves the ground; decay requires more than 3.
     */
    private int groundTime = 0;
    private int sleepCheckCooldown;
    private boolean isSleeping = false;

    protected AbstractFallenFruitEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
        this.f_19850_ = true;
        this.sleepCheckCooldown = this.f_19796_.m_188503_(BASE_SLEEP_INTERVAL);
    }

    protected AbstractFallenFruitEntity(EntityType<?> entityType, Level level, double x, double y, double z, BlockState state) {
        this(entityType, level);
        this.m_6034_(x, y, z);
        // The state passed in must carry both the facing and the variant property of the subclass,
        // or reading them fails.
        this.setFacing(state.m_61143_(getFacingProperty()));
        this.setVariant(state.m_61143_(getVariantProperty()));
        this.sleepCheckCooldown = this.f_19796_.m_188503_(BASE_SLEEP_INTERVAL);
        if (!level.f_46443_) {
            // Each offset lies in [-0.2, 0.2); for example a random value of 0.75 gives (0.75 -
            // 0.5) * 0.4 = 0.1 blocks.
            double offsetX = (this.f_19796_.m_188500_() - 0.5D) * 0.4D;
            double offsetZ = (this.f_19796_.m_188500_() - 0.5D) * 0.4D;
            this.m_6034_(this.m_20185_() + offsetX, this.m_20186_(), this.m_20189_() + offsetZ);
        }
    }

    protected abstract ItemLike getFruitItem();

    public abstract BlockState getRenderBlockState();

    protected abstract DirectionProperty getFacingProperty();

    protected abstract IntegerProperty getVariantProperty();

    @Override
    protected void m_8097_() {
        // Defaults to NORTH and variant 0 until a constructor or loaded tag sets real values.
        this.f_19804_.m_135372_(DATA_FACING, Direction.NORTH.m_122416_());
        this.f_19804_.m_135372_(DATA_VARIANT, 0);
    }

    public Direction getFacing() {
        return Direction.m_122407_(this.f_19804_.m_135370_(DATA_FACING));
    }

    public void setFacing(Direction facing) {
        this.f_19804_.m_135381_(DATA_FACING, facing.m_122416_());
    }

    public int getVariant() {
        return this.f_19804_.m_135370_(DATA_VARIANT);
    }

    public void setVariant(int variant) {
        this.f_19804_.m_135381_(DATA_VARIANT, variant);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // With f_46443_ set, the fruit only moves by its current motion; lifetime, sleep, decay
        // and removal run only on the other side.
        if (this.m_9236_().f_46443_) {
            this.m_6478_(MoverType.SELF, this.m_20184_());
            return;
        }
        if (this.f_19797_ > MAX_LIFETIME) {
            this.m_146870_();
            return;
        }
        // While no player is near, only re-check once the cooldown runs out
        if (isSleeping) {
            sleepCheckCooldown--;
            if (sleepCheckCooldown > 0) {
                return;
            }
        }
        // While sleeping this check runs only when the cooldown reaches 0, so a lone fruit costs
        // one proximity query per 15 to 24 updates.
        boolean hasNearPlayer = this.m_9236_().m_45914_(this.m_20185_(), this.m_20186_(), this.m_20189_(), SLEEP_DISTANCE);
        if (!hasNearPlayer) {
            isSleeping = true;
            // Motion is zeroed so the fruit does not resume with stale speed when it wakes up.
            this.m_20256_(Vec3.f_82478_);
            sleepCheckCooldown = 15 + this.f_19796_.m_188503_(10);
            return;
        }
        isSleeping = false;
        // The cooldown is also reset when awake, but it is read only while isSleeping is true.
        sleepCheckCooldown = 15 + this.f_19796_.m_188503_(10);
        BlockPos inBlockPos = this.m_20183_();
        // Inside a f_49991_ block or while m_6060_ holds, the fruit is removed without dropping
        // anything.
        if (!this.m_9236_().m_8055_(inBlockPos).m_60713_(Blocks.f_49991_) && !this.m_6060_()) {
            if (this.m_20069_()) {
                // When m_20069_ holds, the fruit turns back into an item stack instead of staying
                // as an entity.
                this.m_19983_(new ItemStack(getFruitItem()));
                this.m_146870_();
            } else {
                if (!this.m_20068_()) {
                    double gravity = this.m_20069_() ? -0.005D : -0.04D;
                    Vec3 motion = this.m_20184_();
                    // On the ground horizontal motion is multiplied by 0, so sliding stops at
                    // once; in the air 0.1 becomes 0.092 per update.
                    double airResistance = this.m_20096_() ? 0.0D : 0.92D;
                    this.m_20334_(motion.f_82479_ * airResistance, motion.f_82480_ + gravity, motion.f_82481_ * airResistance);
                }
                this.m_6478_(MoverType.SELF, this.m_20184_());
                if (this.m_20096_()) {
                    groundTime = Math.min(groundTime + 1, 10);
                } else {
                    groundTime = 0;
                }
                // A check every 60 ticks with a 1-in-90 chance gives one decay per about 5400
                // ticks on average once grounded, counting only updates this code reaches.
                if (groundTime > 3 && (this.f_19797_ % 60) == 0) {
                    if (this.f_19796_.m_188503_(90) == 0) {
                        decay();
                        return;
                    }
                }
                // Removes fruit more than 64 blocks below m_141937_ so it does not fall forever.
                if (this.m_20186_() < this.m_9236_().m_141937_() - 64) {
                    this.m_146870_();
                }
            }
        } else {
            this.m_146870_();
        }
    }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        // Only the main hand and only when the main-hand stack is empty (m_41619_), so holding an
        // item passes the interaction on.
        if (hand == InteractionHand.MAIN_HAND && player.m_21205_().m_41619_()) {
            if (!this.m_9236_().f_46443_) {
                ItemStack fruitStack = new ItemStack(this.getFruitItem());
                player.m_150109_().m_36054_(fruitStack);
                this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12019_, SoundSource.BLOCKS, 0.8F, 1.0F);
                this.m_146870_();
            }
            // m_19078_ gets f_46443_, so each side returns its own result while the removal
            // happens on one side only.
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        return InteractionResult.PASS;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Only damage whose m_7639_ is a Player counts; other sources return false and leave the
        // fruit in place.
        if (source.m_7639_() instanceof Player) {
            // The m_213877_ check stops a second drop when the fruit is hit again before it is
            // removed.
            if (!this.m_9236_().f_46443_ && !this.m_213877_()) {
                this.m_19983_(new ItemStack(this.getFruitItem()));
                this.m_146870_();
            }
            return true;
        }
        return false;
    }

    private void decay() {
        BlockPos belowPos = this.m_20183_().m_7495_();
        BlockState belowState = this.m_9236_().m_8055_(belowPos);
        // The config value is compared against a roll of 0 to 99, so 30 means a 30% chance, 0 or
        // less never and 100 or more always.
        boolean triggerTerrainChange = this.f_19796_.m_188503_(100) < ModConfig.DECAY_GRASS_CONVERT_CHANCE.get();
        if (triggerTerrainChange) {
            // With Farmer's Delight loaded, the compat handler gets the block below whatever it
            // is; otherwise only f_50440_ is replaced by f_50599_, with flag 3.
            if (FD_LOADED) {
                FDCompostCompat.handleAppleDecay((ServerLevel) this.m_9236_(), belowPos, belowState);
            } else if (belowState.m_60713_(Blocks.f_50440_)) {
                this.m_9236_().m_7731_(belowPos, Blocks.f_50599_.m_49966_(), 3);
            }
        }
        // The fruit is removed whether or not the terrain changed.
        this.m_146870_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Facing", this.getFacing().m_122416_());
        tag.m_128405_("Variant", this.getVariant());
        // Storing TickCount is what lets MAX_LIFETIME count time from before a save.
        tag.m_128405_("TickCount", this.f_19797_);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        this.setFacing(Direction.m_122407_(tag.m_128451_("Facing")));
        this.setVariant(tag.m_128451_("Variant"));
        this.f_19797_ = tag.m_128451_("TickCount");
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // The hitbox is a square of 0.3125 by 0.3125 blocks.
        return EntityDimensions.m_20398_(0.3125F, 0.3125F);
    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public boolean m_6090_() {
        return true;
    }

    @Override
    public boolean m_5830_() {
        return false;
    }
}
