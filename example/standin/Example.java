// The example: starts the mod on the stand-in host (stubs/) as a client with Kaleidoscope Tavern present,
// and prints how many entries it put into each registry.
package standin;

import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public class Example {
    public static void main(String[] args) throws Exception {
        Path gameDir = Files.createTempDirectory("orchard-example");
        StandInLoader.start(Dist.CLIENT, gameDir);
        for (IForgeRegistry<?> registry : ForgeRegistries.registries()) {
            long count = registry.getKeys().stream()
                    .filter(id -> id.m_135827_().equals("kaleidoscope_fragrantorchard")).count();
            System.out.println(registry.getRegistryKey().m_135782_() + ": " + count);
        }
    }
}
