// Stand-in for Forge's VanillaGuiOverlay (the host, not shipped): the game's own HUD layers.
package net.minecraftforge.client.gui.overlay;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    HOTBAR, CHAT_PANEL;

    public ResourceLocation id() { return new ResourceLocation("minecraft", name().toLowerCase(Locale.ROOT)); }
}
