// Stand-in for Minecraft's Screen (the host, not shipped): a menu of widgets that the player clicks.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class Screen {
    protected final Component f_96539_;
    public int f_96543_;
    public int f_96544_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) { this.f_96539_ = title; }

    public void init(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : widgets) {
            // Draws only each widget's label, centered, whereas in Minecraft each widget renders
            // itself.
            guiGraphics.m_280653_(f_96547_, widget.getMessage(), widget.x + widget.width / 2, widget.y + (widget.height - 8) / 2, 0xFFFFFF);
        }
    }

    public void m_280273_(GuiGraphics guiGraphics) { guiGraphics.fill(0, 0, f_96543_, f_96544_, 0xC0101010); }

    /** Called on Esc: back to the game. */
    public void m_7379_() { f_96541_.m_91152_(null); }

    /** A click at a point presses the widget there. */
    public void click(double mouseX, double mouseY) {
        for (AbstractWidget widget : widgets) {
            // Every widget under the point is clicked here; Minecraft stops at the first widget
            // that takes the click.
            if (widget.isMouseOver(mouseX, mouseY)) widget.onClick(mouseX, mouseY);
        }
    }
}
