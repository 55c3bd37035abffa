/*
 * Posts the render event after a chosen overlay layer and checks the recorded draws. It covers
 * where inventory and backpack notices land and how the font size, icon and colour mode settings
 * change them. It also checks that a layer other than the hotbar draws nothing.
 */
package com.example.pickupnotifier.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.pickupnotifier.GameTest;
import com.example.pickupnotifier.config.ModConfig;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.fml.ModLoader;

class NotificationOverlayTest extends GameTest {
    private static List<String> drawAfter(VanillaGuiOverlay layer) {
        GuiGraphics graphics = new GuiGraphics();
        // The client's window is 427 by 240, so the corner positions are fixed numbers.
        ModLoader.post(new RenderGuiOverlayEvent.Post(Minecraft.m_91087_().window, graphics, layer));
        return graphics.drawn;
    }

    @Test
    void hotbarLayerDrawsInventoryAndBackpackNoticesInTheirCorners() {
        NotificationManager.addNotification(DIAMOND, 3, NotificationManager.Type.GAIN, "Inventory");
        NotificationManager.addNotification(TORCH, 1, NotificationManager.Type.LOSS, "Backpack", 0x112233, 0x445566);

        // The backpack row is right-aligned. At 6 pixels a character, 283 + 20 for the icon + 66
        // for "[Backpack] " + 48 for "-1 Torch" ends at 417, 10 pixels from the right edge. Gains
        // are green, losses red, and the source label takes the primary colour.
        assertEquals(Set.of("item Diamond at 10,214 size 16", "text \"+3 Diamond\" at 30,219 color 55FF55",
                "item Torch at 283,214 size 16", "text \"[Backpack] \" at 303,219 color 112233",
                "text \"-1 Torch\" at 369,219 color FF5555"), Set.copyOf(drawAfter(VanillaGuiOverlay.HOTBAR)));

        ModConfig.FONT_SIZE.set(2.0);
        ModConfig.SHOW_ICON.set(false);
        ModConfig.BACKPACK_COLOR_MODE.set(ModConfig.BackpackColorMode.SECONDARY);
        // With font size 2 and no icon, each text width doubles: 178 + 132 = 310. The label
        // switches to the secondary colour.
        assertEquals(Set.of("text \"+3 Diamond\" at 10,196 color 55FF55", "text \"[Backpack] \" at 178,196 color 445566",
                "text \"-1 Torch\" at 310,196 color FF5555"), Set.copyOf(drawAfter(VanillaGuiOverlay.HOTBAR)));

        assertEquals(List.of(), drawAfter(VanillaGuiOverlay.CHAT_PANEL));
    }
}
