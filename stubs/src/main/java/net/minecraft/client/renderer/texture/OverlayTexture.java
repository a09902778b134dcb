// Stand-in for Minecraft's OverlayTexture (the packed overlay value the mod passes).
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** NO_OVERLAY: the packed value meaning "no overlay" (the stand-in only passes it through). */
    public static final int f_118083_ = 0;
}
