// Stand-in for Minecraft's AbstractWidget (the host, not shipped): a control on a screen, with its label.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component getMessage() { return message; }

    public void m_93666_(Component message) { this.message = message; }

    /**
     * Unlike Minecraft's, this ignores whether the widget is active or visible.
     */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public abstract void onClick(double mouseX, double mouseY);
}
