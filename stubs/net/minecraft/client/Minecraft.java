// Stand-in for Minecraft's client (the host, not shipped): its font, window and current screen.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font f_91062_ = new Font();
    public final Window window = new Window(427, 240);
    public Screen screen;

    public static Minecraft m_91087_() { return INSTANCE; }

    /** Opens the screen as the game does: sizes it to the window, then initialises it. */
    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, window.m_85445_(), window.m_85446_());
    }
}
