/*
 * Draws the notification list on the HUD after the hotbar overlay. Notifications are grouped by
 * corner: source "Inventory" goes to INVENTORY_POSITION and any other source goes to
 * BACKPACK_POSITION. Each group is stacked on its own. The whole pass is scaled by FONT_SIZE
 * through one push and scale on the pose stack, so positions are computed in scaled units by
 * dividing the window size by the scale. Each line draws an optional item icon, then an optional
 * [source] tag, then +N or -N and the item name in green or red.
 */
package com.example.pickupnotifier.gui;

import com.example.pickupnotifier.config.ModConfig;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pickupnotifier", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class NotificationOverlay {

    @SubscribeEvent
    public static void onRenderGui(RenderGuiOverlayEvent.Post event) {
        // Limiting drawing to the hotbar's post event means the list is drawn once per render, not
        // after every overlay.
        if (!event.getOverlay().id().equals(VanillaGuiOverlay.HOTBAR.id()))
            return;

        Minecraft mc = Minecraft.m_91087_();
        List<NotificationManager.Notification> notifications = NotificationManager.getNotifications();
        // Returning before the push below keeps the pose stack balanced, because the only pop is
        // at the end.
        if (notifications.isEmpty())
            return;

        GuiGraphics guiGraphics = event.getGuiGraphics();
        float scale = ModConfig.FONT_SIZE.get().floatValue();
        boolean showIcon = ModConfig.SHOW_ICON.get();
        boolean showSource = ModConfig.SHOW_BACKPACK_NAME.get();

        int screenWidth = event.getWindow().m_85445_();
        int screenHeight = event.getWindow().m_85446_();

        PoseStack poseStack = guiGraphics.m_280168_();
        poseStack.m_85836_();
        poseStack.m_85841_(scale, scale, 1.0f);

        int spacing = 12;
        int iconSize = ModConfig.ICON_SIZE.get();
        int iconPadding = ModConfig.ICON_PADDING.get();

        // Group notifications by position
        Map<ModConfig.ScreenPosition, List<NotificationManager.Notification>> grouped = new HashMap<>();
        for (NotificationManager.Notification n : notifications) {
            boolean isInventory = n.source.equals("Inventory");
            ModConfig.ScreenPosition pos = isInventory ? ModConfig.INVENTORY_POSITION.get()
                    : ModConfig.BACKPACK_POSITION.get();
            grouped.computeIfAbsent(pos, k -> new ArrayList<>()).add(n);
        }

        for (Map.Entry<ModConfig.ScreenPosition, List<NotificationManager.Notification>> entry : grouped
                .entrySet()) {
            ModConfig.ScreenPosition pos = entry.getKey();
            List<NotificationManager.Notification> groupList = entry.getValue();

            for (int gi = 0; gi < groupList.size(); gi++) {
                NotificationManager.Notification n = groupList.get(gi);

                boolean isGain = n.type == NotificationManager.Type.GAIN;
                String prefix = isGain ? "+" : "-";
                int color = isGain ? 0x55FF55 : 0xFF5555;

                // Inventory entries never get a tag, and with showSource off no entry gets one. In
                // those cases hasSource is false, which skips the color lookup and the width
                // measurement.
                String sourceText = (showSource && !n.source.equals("Inventory")) ? "[" + n.source + "] " : "";
                String itemText = prefix + n.count + " " + n.item.m_41466_().getString();

                int sourceColor = 0xFFFFFF;
                boolean hasSource = !sourceText.isEmpty();
                if (hasSource) {
                    ModConfig.BackpackColorMode colorMode = ModConfig.BACKPACK_COLOR_MODE.get();
                    switch (colorMode) {
                        case PRIMARY:
                            sourceColor = n.color;
                            break;
                        case SECONDARY:
                            sourceColor = n.secondaryColor;
                            break;
                        case WHITE:
                        default:
                            sourceColor = 0xFFFFFF;
                            break;
                    }
                }

                int sourceWidth = hasSource ? mc.f_91062_.m_92895_(sourceText) : 0;
                int itemWidth = mc.f_91062_.m_92895_(itemText);
                int totalWidth = sourceWidth + itemWidth;

                // Bottom corners stack upward, so the last entry sits lowest. With a scaled height
                // of 240 and three entries, gi 0, 1 and 2 give 240 - 10 - 36 = 194, then 206 and
                // 218. Top corners grow down from 10 / scale.
                int baseY = (pos == ModConfig.ScreenPosition.BOTTOM_LEFT
                        || pos == ModConfig.ScreenPosition.BOTTOM_RIGHT)
                                ? (int) (screenHeight / scale) - 10 - ((groupList.size() - gi) * spacing)
                                : (int) ((10 / scale) + (gi * spacing));

                // Right corners subtract the text and icon widths so each line ends 10 units from
                // the edge, while left corners start at 10 / scale.
                int baseX = (pos == ModConfig.ScreenPosition.BOTTOM_RIGHT || pos == ModConfig.ScreenPosition.TOP_RIGHT)
                        ? (int) (screenWidth / scale) - 10 - totalWidth - (showIcon ? (iconSize + iconPadding) : 0)
                        : (int) (10 / scale);

                int currentX = baseX;

                if (showIcon) {
                    // Centers the icon on an 8-unit line: an iconSize of 16 gives (8 - 16) / 2 =
                    // -4, so the icon rises 4 above baseY.
                    int iconY = baseY + (8 - iconSize) / 2;
                    // Scales relative to the default of 16, so an iconSize of 32 draws at twice
                    // the size.
                    float iconScale = iconSize / 16.0f;

                    // The inner push and pop keep the icon's translate and scale from reaching the
                    // text drawn after it.
                    poseStack.m_85836_();
                    poseStack.m_252880_(currentX, iconY, 0);
                    poseStack.m_85841_(iconScale, iconScale, 1.0f);
                    guiGraphics.m_280480_(new ItemStack(n.item), 0, 0);
                    poseStack.m_85849_();

                    currentX += iconSize + iconPadding;

                    // Draw source text
                    if (hasSource) {
                        // With an icon the text is drawn one unit lower, at baseY + 1, than in the
                        // no-icon branch.
                        guiGraphics.m_280056_(mc.f_91062_, sourceText, currentX, baseY + 1, sourceColor, true);
                        currentX += sourceWidth;
                    }

                    // Draw item text
                    guiGraphics.m_280056_(mc.f_91062_, itemText, currentX, baseY + 1, color, true);
                } else {
                    // Draw source text
                    if (hasSource) {
                        guiGraphics.m_280056_(mc.f_91062_, sourceText, currentX, baseY, sourceColor, true);
                        currentX += sourceWidth;
                    }

                    // Draw item text
                    guiGraphics.m_280056_(mc.f_91062_, itemText, currentX, baseY, color, true);
                }
            }
        }

        // Matches the push before the loops and undoes the FONT_SIZE scale.
        poseStack.m_85849_();
    }
}
