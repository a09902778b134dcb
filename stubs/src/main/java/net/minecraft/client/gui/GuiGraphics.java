// Stand-in for Minecraft's GuiGraphics: records what is drawn, each with the pose matrix at that moment.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;

import org.joml.Matrix4f;

public class GuiGraphics {
    /** One drawing: kind ("fill", "centeredText", "widget", ... ), rectangle or anchor, colour, what (text, widget, image). */
    public record Drawn(String kind, int x1, int y1, int x2, int y2, int color, Object what, Matrix4f pose) {
    }

    private final PoseStack pose = new PoseStack();
    /** Host-side: everything drawn, in order. */
    public final List<Drawn> drawn = new ArrayList<>();

    /** pose. */
    public PoseStack m_280168_() {
        return pose;
    }

    /** fill: a rectangle from (x1, y1) to (x2, y2) in one colour. */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        add("fill", x1, y1, x2, y2, color, null);
    }

    /** drawCenteredString: text centred on x, top at y. */
    public void m_280653_(Font font, Component text, int x, int y, int color) {
        add("centeredText", x, y, x, y, color, text);
    }

    /** Host-side: records one drawing (for other stand-in parts: widgets, JEI drawables). */
    public void add(String kind, int x1, int y1, int x2, int y2, int color, Object what) {
        drawn.add(new Drawn(kind, x1, y1, x2, y2, color, what, new Matrix4f(pose.m_85850_().m_252922_())));
    }

    /** Host-side: the drawings of one kind. */
    public List<Drawn> drawn(String kind) {
        return drawn.stream().filter(d -> d.kind().equals(kind)).toList();
    }
}
