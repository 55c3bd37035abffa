// Stand-in for Minecraft's GuiGraphics, the renderer (the host, not shipped): records what is drawn, where on the
// screen (after the pose's translations and scales) and in what colour, a line each.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    public final List<String> drawn = new ArrayList<>();

    public PoseStack m_280168_() { return pose; }

    private String at(int x, int y) {
        float[] p = pose.current();
        return Math.round(p[0] + p[2] * x) + "," + Math.round(p[1] + p[3] * y);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        drawn.add("item " + stack.m_41720_().m_41466_().getString() + " at " + at(x, y) + " size " + Math.round(16 * pose.current()[2]));
    }

    public void m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add(String.format("text \"%s\" at %s color %06X", text, at(x, y), color));
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        m_280056_(font, text.getString(), x - font.m_92895_(text.getString()) / 2, y, color, true);
    }

    /** Prints what was drawn, a line each. */
    public void print() { drawn.forEach(line -> System.out.println("  " + line)); }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %s to %s color %08X", at(x1, y1), at(x2, y2), color));
    }
}
