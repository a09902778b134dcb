/*
 * Runs the fallen-apple decay with Farmer's Delight loaded and checks that each decay on the
 * ground block takes one step along the compost chain, ending at rich soil, while stone stays as
 * it is. It reuses the static world, player, GROUND and decayOne helpers from OrchardTest. The
 * grass-convert chance is forced to 100 and set back to 30 in finally, because ModConfig is static
 * and other tests read that value.
 */
package com.ixvavan.kaleidoscope_fragrantorchard;

import static com.ixvavan.kaleidoscope_fragrantorchard.OrchardTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.ixvavan.kaleidoscope_fragrantorchard.config.ModConfig;
import java.io.IOException;
import java.nio.file.Files;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.StandInLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import vectorwing.farmersdelight.common.block.OrganicCompostBlock;
import vectorwing.farmersdelight.common.registry.ModBlocks;

/** Job 7's decay with Farmer's Delight present: grass to organic compost, compost up a stage, the last stage to rich soil. */
class OrchardFarmersDelightTest {
    @BeforeAll
    static void start() throws IOException {
        // The extra argument also loads the farmersdelight mod, so its blocks are registered.
        StandInLoader.start(Dist.CLIENT, Files.createTempDirectory("orchard-fd"), "farmersdelight");
    }

    @Test
    void decayWalksTheCompostChain() {
        ServerLevel l = world(30);
        // A player is placed because fallen fruit without one nearby does not fall or tick on (see
        // fallenFruitRules).
        player(l, 3.5, 65, 3.5);
        l.m_7731_(GROUND, Blocks.f_50440_.m_49966_(), 3);
        ModConfig.DECAY_GRASS_CONVERT_CHANCE.set(100);
        try {
            decayOne(l, GROUND);
            assertEquals(ModBlocks.ORGANIC_COMPOST.get().m_49966_(), l.m_8055_(GROUND));
            decayOne(l, GROUND);
            assertEquals(1, l.m_8055_(GROUND).m_61143_(OrganicCompostBlock.COMPOSTING));
            // Jumps straight to COMPOSTING 7 so a single decay can be checked to give rich soil.
            l.m_7731_(GROUND, l.m_8055_(GROUND).m_61124_(OrganicCompostBlock.COMPOSTING, 7), 3);
            decayOne(l, GROUND);
            assertEquals(ModBlocks.RICH_SOIL.get(), l.m_8055_(GROUND).m_60734_());
            decayOne(l, GROUND.offset(2, 0, 0)); // stone: left alone
            assertEquals(Blocks.STONE, l.m_8055_(GROUND.offset(2, 0, 0)).m_60734_());
        } finally {
            ModConfig.DECAY_GRASS_CONVERT_CHANCE.set(30);
        }
    }
}
