// Stand-in for Minecraft's AbstractSliderButton (the host, not shipped): a widget holding a value from 0 to 1.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double f_93577_;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.f_93577_ = value;
    }

    protected abstract void m_5695_();

    protected abstract void m_5697_();

    /** Takes the value from where it was clicked, then applies it and updates its message. */
    @Override
    public void onClick(double mouseX, double mouseY) {
        f_93577_ = Math.min(Math.max((mouseX - (x + 4)) / (width - 8), 0), 1);
        m_5697_();
        m_5695_();
    }
}
