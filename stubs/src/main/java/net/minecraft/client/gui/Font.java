// Stand-in for Minecraft's Font: the client's text renderer (the stand-in draws no glyphs; GuiGraphics records the text).
package net.minecraft.client.gui;

public class Font {
}
