// Stand-in for Minecraft's Entity (position, motion, plain block collision, fluids, save/load), written for this mod's calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Entity {
    private static final ResourceLocation WATER = new ResourceLocation("minecraft", "water");
    private static final ResourceLocation LAVA = new ResourceLocation("minecraft", "lava");

    private final EntityType<?> type;
    private final Level level;
    /** random */
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    /** entityData */
    protected final SynchedEntityData f_19804_;
    /** tickCount: counted up by every base tick (m_6075_). */
    public int f_19797_;
    /** xo, yo, zo: the position at the start of the current tick. */
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    /** blocksBuilding */
    public boolean f_19850_;
    private double x, y, z;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private AABB bb;
    private boolean onGround;
    private boolean noGravity;
    private boolean shiftKeyDown;
    private int remainingFireTicks;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.m_6034_(0, 0, 0);
    }

    public EntityType<?> getType() {
        return type;
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    /** defineSynchedData */
    protected abstract void m_8097_();

    /** readAdditionalSaveData */
    protected abstract void m_7378_(CompoundTag tag);

    /** addAdditionalSaveData */
    protected abstract void m_7380_(CompoundTag tag);

    // ---- position and motion ----

    /** setPos: also rebuilds the bounding box from the dimensions. */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        EntityDimensions d = m_6972_(Pose.STANDING);
        this.bb = d.makeBoundingBox(x, y, z);
    }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    /** blockPosition */
    public BlockPos m_20183_() {
        return BlockPos.containing(x, y, z);
    }

    /** getBoundingBox */
    public AABB m_20191_() {
        return bb;
    }

    /** getDeltaMovement */
    public Vec3 m_20184_() {
        return deltaMovement;
    }

    /** setDeltaMovement */
    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    /** getYRot */
    public float m_146908_() {
        return yRot;
    }

    /** setYRot */
    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    /** onGround */
    public boolean m_20096_() {
        return onGround;
    }

    /** isNoGravity */
    public boolean m_20068_() {
        return noGravity;
    }

    /** isShiftKeyDown (sneaking) */
    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean down) {
        this.shiftKeyDown = down;
    }

    /** getDimensions: the type's size unless overridden. */
    public EntityDimensions m_6972_(Pose pose) {
        return type.m_20680_();
    }

    /**
     * move: moves by the delta, stopped plainly by the collision boxes of the blocks on the way
     * (y first, then x, then z). Sets onGround when a downward move was stopped; a stopped axis
     * loses its motion.
     */
    public void m_6478_(MoverType mover, Vec3 delta) {
        double dx = delta.f_82479_, dy = delta.f_82480_, dz = delta.f_82481_;
        List<AABB> boxes = blockBoxes(expandTowards(bb, dx, dy, dz));
        AABB box = bb;
        double my = dy;
        for (AABB b : boxes) my = clip(b, box, my, 1);
        box = box.move(0, my, 0);
        double mx = dx;
        for (AABB b : boxes) mx = clip(b, box, mx, 0);
        box = box.move(mx, 0, 0);
        double mz = dz;
        for (AABB b : boxes) mz = clip(b, box, mz, 2);
        this.x += mx;
        this.y += my;
        this.z += mz;
        this.bb = m_6972_(Pose.STANDING).makeBoundingBox(x, y, z);
        boolean vertical = my != dy;
        this.onGround = vertical && dy < 0;
        Vec3 m = deltaMovement;
        this.deltaMovement = new Vec3(mx != dx ? 0 : m.f_82479_, vertical ? 0 : m.f_82480_, mz != dz ? 0 : m.f_82481_);
    }

    private static AABB expandTowards(AABB b, double dx, double dy, double dz) {
        return new AABB(Math.min(b.minX, b.minX + dx), Math.min(b.minY, b.minY + dy), Math.min(b.minZ, b.minZ + dz),
                Math.max(b.maxX, b.maxX + dx), Math.max(b.maxY, b.maxY + dy), Math.max(b.maxZ, b.maxZ + dz));
    }

    private List<AABB> blockBoxes(AABB area) {
        List<AABB> out = new ArrayList<>();
        for (BlockPos p : positionsIn(area, 1.0E-7)) {
            BlockState state = level.m_8055_(p);
            for (AABB b : state.getCollisionShape(level, p, net.minecraft.world.phys.shapes.CollisionContext.of(this)).toAabbs()) out.add(b.m_82338_(p));
        }
        return out;
    }

    private static List<BlockPos> positionsIn(AABB a, double shrink) {
        List<BlockPos> out = new ArrayList<>();
        int x0 = (int) Math.floor(a.minX + shrink), x1 = (int) Math.floor(a.maxX - shrink);
        int y0 = (int) Math.floor(a.minY + shrink) - 1, y1 = (int) Math.floor(a.maxY - shrink);
        int z0 = (int) Math.floor(a.minZ + shrink), z1 = (int) Math.floor(a.maxZ - shrink);
        for (int i = x0; i <= x1; i++)
            for (int j = y0; j <= y1; j++)
                for (int k = z0; k <= z1; k++) out.add(new BlockPos(i, j, k));
        return out;
    }

    /** The move along the axis (0 x, 1 y, 2 z) left after the block box b stops the box. */
    private static double clip(AABB b, AABB box, double d, int axis) {
        for (int a = 0; a < 3; a++) {
            if (a != axis && (max(b, a) <= min(box, a) || min(b, a) >= max(box, a))) return d;
        }
        if (d > 0 && min(b, axis) >= max(box, axis)) return Math.min(d, min(b, axis) - max(box, axis));
        if (d < 0 && max(b, axis) <= min(box, axis)) return Math.max(d, max(b, axis) - min(box, axis));
        return d;
    }

    private static double min(AABB b, int axis) {
        return axis == 0 ? b.minX : axis == 1 ? b.minY : b.minZ;
    }

    private static double max(AABB b, int axis) {
        return axis == 0 ? b.maxX : axis == 1 ? b.maxY : b.maxZ;
    }

    // ---- fluids and fire ----

    private boolean touchesBlock(ResourceLocation id) {
        Block block = ForgeRegistries.BLOCKS.getValue(id);
        if (block == null) return false;
        for (BlockPos p : positionsIn(bb.m_82400_(-0.001), 0)) {
            if (p.m_123342_() >= Math.floor(bb.minY) && level.m_8055_(p).m_60713_(block)) return true;
        }
        return false;
    }

    /** isInWater: a water block meets the bounding box. */
    public boolean m_20069_() {
        return touchesBlock(WATER);
    }

    /** isInLava */
    public boolean isInLava() {
        return touchesBlock(LAVA);
    }

    /** fireImmune, from the type. */
    public boolean fireImmune() {
        return type.fireImmune();
    }

    /** isOnFire: burning and not immune to fire. */
    public boolean m_6060_() {
        return remainingFireTicks > 0 && !fireImmune();
    }

    public void setSecondsOnFire(int seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    // ---- ticking ----

    /** tick */
    public void m_8119_() {
        m_6075_();
    }

    /**
     * baseTick: records the start position, counts the tick, then water puts fire out and lava
     * sets the entity on fire (and hurts it, 4 per tick, unless it is immune to fire).
     */
    public void m_6075_() {
        f_19854_ = x;
        f_19855_ = y;
        f_19856_ = z;
        f_19797_++;
        if (m_20069_()) {
            remainingFireTicks = 0;
        } else if (isInLava() && !fireImmune()) {
            setSecondsOnFire(15);
            if (!level.f_46443_) m_6469_(level.m_269111_().lava(), 4.0F);
        } else if (remainingFireTicks > 0) {
            remainingFireTicks--;
        }
    }

    /** discard */
    public void m_146870_() {
        removed = true;
    }

    /** isRemoved */
    public boolean m_213877_() {
        return removed;
    }

    /** isAlive */
    public boolean m_6084_() {
        return !removed;
    }

    // ---- interaction ----

    /** hurt: a plain entity takes no damage. */
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /** interact: a player uses the hand on this entity. */
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** isPickable */
    public boolean m_6087_() {
        return false;
    }

    /** isPushable */
    public boolean m_6094_() {
        return false;
    }

    public boolean m_6090_() {
        return false;
    }

    public boolean m_5830_() {
        return false;
    }

    /** spawnAtLocation(item) */
    public ItemEntity m_19998_(ItemLike item) {
        return m_19983_(new ItemStack(item));
    }

    /** spawnAtLocation(stack): an item entity at this position, added to the level (none when empty or client side). */
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level.f_46443_) return null;
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.m_7967_(item);
        return item;
    }

    // ---- save and load ----

    /** The type's registry id as "id", position, motion, yaw, flags, then the subclass's data. */
    public CompoundTag save(CompoundTag tag) {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);
        if (id != null) tag.m_128359_("id", id.toString());
        tag.putDouble("X", x);
        tag.putDouble("Y", y);
        tag.putDouble("Z", z);
        tag.putDouble("MotionX", deltaMovement.f_82479_);
        tag.putDouble("MotionY", deltaMovement.f_82480_);
        tag.putDouble("MotionZ", deltaMovement.f_82481_);
        tag.putFloat("Yaw", yRot);
        tag.m_128379_("OnGround", onGround);
        tag.m_128379_("NoGravity", noGravity);
        tag.m_128405_("Fire", remainingFireTicks);
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        m_6034_(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
        f_19854_ = x;
        f_19855_ = y;
        f_19856_ = z;
        deltaMovement = new Vec3(tag.getDouble("MotionX"), tag.getDouble("MotionY"), tag.getDouble("MotionZ"));
        yRot = tag.getFloat("Yaw");
        onGround = tag.m_128471_("OnGround");
        noGravity = tag.m_128471_("NoGravity");
        remainingFireTicks = tag.m_128451_("Fire");
        m_7378_(tag);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + x + ", " + y + ", " + z + "]";
    }
}
