// Stand-in for Kaleidoscope Tavern's mod class (always present; it registers nothing this mod needs).
package com.github.ysbbbbbb.kaleidoscopetavern;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("kaleidoscope_tavern")
public class KaleidoscopeTavern {
    public KaleidoscopeTavern(FMLJavaModLoadingContext context) {
    }
}
