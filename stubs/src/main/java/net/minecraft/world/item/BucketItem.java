// Stand-in for Minecraft's BucketItem (an empty bucket, or a bucket of one fluid), written for this mod's calls.
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class BucketItem extends Item {
    private final Supplier<? extends Fluid> fluid;

    public BucketItem(Supplier<? extends Fluid> fluid, Item.Properties properties) {
        super(properties);
        this.fluid = fluid;
    }

    public Fluid getFluid() {
        return fluid.get();
    }

    /**
     * Empty bucket: takes the source fluid block at the clicked position (or next to it on the
     * clicked face) and becomes that fluid's bucket. Filled bucket: puts its fluid's block next to
     * the clicked face (or into the clicked position when it is air) and becomes an empty bucket.
     * A creative player keeps the bucket unchanged.
     */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos clicked = context.getClickedPos();
        BlockPos next = clicked.m_121945_(context.getClickedFace());
        Player player = context.getPlayer();
        if (getFluid() == Fluids.EMPTY) {
            for (BlockPos pos : new BlockPos[]{clicked, next}) {
                BlockState state = level.m_8055_(pos);
                if (state.m_60734_() instanceof LiquidBlock liquid && liquid.getFluid().m_7444_(liquid.getFluid().m_76145_())) {
                    Item filled = bucketOf(liquid.getFluid());
                    if (filled == null) return InteractionResult.FAIL;
                    if (!level.f_46443_) level.m_7731_(pos, Blocks.AIR.m_49966_(), 11);
                    giveBack(context, player, new ItemStack(filled));
                    return InteractionResult.m_19078_(level.f_46443_);
                }
            }
            return InteractionResult.PASS;
        }
        BlockPos pos = level.m_8055_(clicked).m_60795_() ? clicked : next;
        Block block = liquidBlockOf(getFluid());
        if (block == null || !level.m_8055_(pos).m_60795_()) return InteractionResult.FAIL;
        if (!level.f_46443_) level.m_7731_(pos, block.m_49966_(), 11);
        giveBack(context, player, new ItemStack(Items.f_42446_));
        return InteractionResult.m_19078_(level.f_46443_);
    }

    /** The used bucket is replaced by the result (a whole stack: one is used and the result is added). */
    private static void giveBack(UseOnContext context, Player player, ItemStack result) {
        if (player != null && player.m_7500_()) return;
        ItemStack held = context.getItemInHand();
        if (player == null) {
            held.m_41774_(1);
            return;
        }
        if (held.m_41613_() <= 1) {
            player.m_21008_(context.getHand(), result);
        } else {
            held.m_41774_(1);
            if (!player.m_36356_(result)) player.m_36176_(result, false);
        }
    }

    /** The bucket item holding the fluid: the fluid's own answer, else a registered BucketItem of it. */
    public static Item bucketOf(Fluid fluid) {
        Item item = fluid.m_6859_();
        if (item != null && item != Items.f_41852_) return item;
        for (Item i : ForgeRegistries.ITEMS) {
            if (i instanceof BucketItem b && b.getFluid() != Fluids.EMPTY && b.getFluid().m_6212_(fluid)) return i;
        }
        return null;
    }

    private static Block liquidBlockOf(Fluid fluid) {
        for (Block b : ForgeRegistries.BLOCKS) {
            if (b instanceof LiquidBlock l && l.getFluid().m_6212_(fluid)) return b;
        }
        return null;
    }
}
