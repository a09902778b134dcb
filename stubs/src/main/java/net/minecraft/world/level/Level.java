// Stand-in for Minecraft's Level (the world: block states, block entities, entities, sounds), written for this mod's calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Blocks live in a map (air where nothing is set), y from -64 to 319. setBlock calls onRemove / onPlace (server side)
 * on every state change, keeps block entities of EntityBlocks made and their state current, sends the update to
 * listeners (flag 2) and tells neighbours (flag 1). tick() advances the game time, runs due scheduled ticks
 * (server), ticks block entities through their block's ticker, then entities (removed ones are dropped).
 */
public abstract class Level implements LevelReader {
    public final boolean f_46443_;
    public final RandomSource f_46441_;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    /** Every sound played through m_5594_, in order. */
    public final List<PlayedSound> sounds = new ArrayList<>();
    protected long gameTime;

    public record PlayedSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    /** Gets each sendBlockUpdated: the new state and the block entity's update packet (null when there is none). */
    public interface Listener {
        void blockUpdated(BlockPos pos, BlockState state, ClientboundBlockEntityDataPacket packet);
    }

    protected Level(boolean clientSide, RandomSource random) {
        this.f_46443_ = clientSide;
        this.f_46441_ = random;
    }

    public void addListener(Listener l) { listeners.add(l); }

    @Override public int m_141937_() { return -64; }
    @Override public int m_141928_() { return 384; }

    public boolean isOutsideBuildHeight(BlockPos pos) {
        return pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_();
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState s = blocks.get(pos);
        return s != null ? s : Blocks.AIR.m_49966_();
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    public List<BlockEntity> blockEntities() { return new ArrayList<>(blockEntities.values()); }

    /** Sets a state; flags: 1 tell neighbours, 2 send the update. False when nothing changed. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (isOutsideBuildHeight(pos)) return false;
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (!f_46443_) old.m_60734_().m_6810_(old, this, pos, state, false);
        if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state);
        BlockEntity be = blockEntities.get(pos);
        if (be != null && (!state.hasBlockEntity() || !be.getType().isValid(state))) {
            removeBlockEntity(pos);
            be = null;
        }
        if (be != null) {
            be.setBlockState(state);
        } else if (state.m_60734_() instanceof EntityBlock eb) {
            be = eb.m_142194_(pos, state);
            if (be != null) {
                be.setLevel(this);
                blockEntities.put(pos, be);
            }
        }
        if (!f_46443_) state.m_60734_().m_6807_(state, this, pos, old, false);
        if ((flags & 2) != 0) m_7260_(pos, old, m_8055_(pos), flags);
        if ((flags & 1) != 0) m_46672_(pos, state.m_60734_());
        return true;
    }

    /** Replaces the block with air. */
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, Blocks.AIR.m_49966_(), 3);
    }

    /** Puts a block entity at its position (replacing any), e.g. for a client copy. */
    public void setBlockEntity(BlockEntity be) {
        BlockEntity old = blockEntities.put(be.m_58899_(), be);
        if (old != null && old != be) old.m_7651_();
        be.setLevel(this);
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.m_7651_();
    }

    /** Tells the listeners about the block at pos, with its block entity's update packet. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity be = m_7702_(pos);
        ClientboundBlockEntityDataPacket packet = be == null ? null : be.getUpdatePacket();
        for (Listener l : new ArrayList<>(listeners)) l.blockUpdated(pos, newState, packet);
    }

    /** Calls neighborChanged on the six neighbours of pos. */
    public void m_46672_(BlockPos pos, Block from) {
        for (Direction d : Direction.values()) {
            BlockPos n = pos.m_121945_(d);
            BlockState s = m_8055_(n);
            s.m_60734_().neighborChanged(s, this, n, from, pos);
        }
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(player, pos, sound, source, volume, pitch));
    }

    /** Adds an entity to the world. */
    public boolean m_7967_(Entity entity) {
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }

    public List<Entity> entities() { return new ArrayList<>(entities); }

    public List<Player> players() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p) out.add(p);
        return out;
    }

    /** Entities of the class whose bounding box meets the box and that pass the filter. */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().intersects(box)) {
                T t = type.cast(e);
                if (filter.test(t)) out.add(t);
            }
        }
        return out;
    }

    /** Living entities of the class in the box (alive only). */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, Entity::m_6084_);
    }

    /** True when a living player is within the distance (any distance when negative). */
    public boolean m_45914_(double x, double y, double z, double distance) {
        for (Player p : players()) {
            if (!p.m_6084_()) continue;
            double dx = p.m_20185_() - x, dy = p.m_20186_() - y, dz = p.m_20189_() - z;
            if (distance < 0 || dx * dx + dy * dy + dz * dz < distance * distance) return true;
        }
        return false;
    }

    public long m_46467_() { return gameTime; }

    public RecipeManager m_7465_() { return RecipeManager.shared(); }

    public DamageSources m_269111_() { return damageSources; }

    /** One game tick: time, scheduled ticks (server), block entities through their tickers, then entities. */
    public void tick() {
        gameTime++;
        runScheduledTicks();
        for (BlockEntity be : blockEntities()) {
            if (be.isRemoved() || blockEntities.get(be.m_58899_()) != be) continue;
            BlockState state = be.m_58900_();
            if (state.m_60734_() instanceof EntityBlock eb) {
                tickBlockEntity(eb, be, state);
            }
        }
        for (Entity e : entities()) {
            if (!e.m_213877_()) e.m_8119_();
        }
        entities.removeIf(Entity::m_213877_);
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(EntityBlock eb, T be, BlockState state) {
        BlockEntityTicker<T> ticker = eb.m_142354_(this, state, (net.minecraft.world.level.block.entity.BlockEntityType<T>) be.getType());
        if (ticker != null) ticker.tick(this, be.m_58899_(), state, be);
    }

    protected void runScheduledTicks() {}
}
