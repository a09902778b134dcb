// Stand-in for Minecraft's FallingBlockEntity (a block state as an entity; the mod's fruits give it their tick), written for this mod's calls.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class FallingBlockEntity extends Entity {
    /** blockState: what falls. */
    protected BlockState f_31946_;
    private BlockPos startPos = new BlockPos(0, 0, 0);

    public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) {
        super(type, level);
        this.f_19850_ = true;
    }

    /** setStartPos */
    public void m_31959_(BlockPos pos) {
        this.startPos = pos;
    }

    /** getBlockState */
    public BlockState m_31980_() {
        return f_31946_;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }
}
