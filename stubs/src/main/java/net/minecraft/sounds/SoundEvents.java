// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays, registered under ids named for the use the mod makes of them.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class SoundEvents {
    /** The juicer closing. */
    public static final SoundEvent f_11724_ = register("block.barrel.close");
    /** The juicer opening. */
    public static final SoundEvent f_11725_ = register("block.barrel.open");
    /** A container filled with a juicer's result. */
    public static final SoundEvent f_11770_ = register("item.bottle.fill");
    /** A juicer batch starting or ending. */
    public static final SoundEvent f_11772_ = register("block.brewing_stand.brew");
    /** A bucket emptied into the juicer. */
    public static final SoundEvent f_11778_ = register("item.bucket.empty");
    /** A bucket filled from the juicer. */
    public static final SoundEvent f_11781_ = register("item.bucket.fill");
    /** An item put into the juicer. */
    public static final SoundEvent f_12013_ = register("entity.item_frame.add_item");
    /** An item taken out of the juicer. */
    public static final SoundEvent f_12016_ = register("entity.item_frame.remove_item");
    /** A fruit picked. */
    public static final SoundEvent f_12019_ = register("entity.item.pickup");

    private static SoundEvent register(String path) {
        SoundEvent sound = SoundEvent.m_262824_(new ResourceLocation("minecraft", path));
        ForgeRegistries.SOUND_EVENTS.register(path, sound);
        return sound;
    }
}
