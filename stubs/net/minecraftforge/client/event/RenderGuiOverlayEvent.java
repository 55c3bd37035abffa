// Stand-in for Forge's RenderGuiOverlayEvent (the host, not shipped): posted as each HUD layer is drawn.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;

public class RenderGuiOverlayEvent {
    private final Window window;
    private final GuiGraphics guiGraphics;
    private final VanillaGuiOverlay overlay;

    public RenderGuiOverlayEvent(Window window, GuiGraphics guiGraphics, VanillaGuiOverlay overlay) {
        this.window = window;
        this.guiGraphics = guiGraphics;
        this.overlay = overlay;
    }

    public Window getWindow() { return window; }

    public GuiGraphics getGuiGraphics() { return guiGraphics; }

    public VanillaGuiOverlay getOverlay() { return overlay; }

    /** Posted after the layer is drawn. */
    public static class Post extends RenderGuiOverlayEvent {
        public Post(Window window, GuiGraphics guiGraphics, VanillaGuiOverlay overlay) { super(window, guiGraphics, overlay); }
    }
}
