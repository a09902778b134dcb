// Stand-in for Minecraft's AbstractSliderButton: a value 0..1 set by clicking along it.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    /** The handle's inner margin in pixels at each end. */
    private static final int MARGIN = 4;

    /** value: the slider position, 0..1. */
    protected double f_93577_;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.f_93577_ = value;
    }

    /** updateMessage. */
    protected abstract void m_5695_();

    /** applyValue. */
    protected abstract void m_5697_();

    /** Host-side. */
    public double value() {
        return f_93577_;
    }

    /** Host-side: sets the position (clamped); when it changes, applyValue then updateMessage. */
    public void setValue(double value) {
        double old = f_93577_;
        f_93577_ = Math.max(0.0, Math.min(1.0, value));
        if (old != f_93577_) m_5697_();
        m_5695_();
    }

    @Override
    protected void onClick(double mouseX, double mouseY) {
        setValue((mouseX - (x + MARGIN)) / (double) (width - 2 * MARGIN));
    }
}
