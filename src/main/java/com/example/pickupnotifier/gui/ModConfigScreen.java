/*
 * Builds a settings screen that edits the client config live: one slider for font size, five
 * setting buttons and a Done button. Each setting widget writes its new value straight to the
 * matching ModConfig handle and rewrites its own label. Every widget sits in a 200-wide column at
 * offsets from x and y, which are half of f_96543_ and f_96544_. The position and color buttons
 * step through their enums with cyclePosition and cycleColorMode. Both Done and m_7379_ switch
 * back to the parent screen passed to the constructor.
 */
package com.example.pickupnotifier.gui;

import com.example.pickupnotifier.config.ModConfig;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ModConfigScreen extends Screen {
    private final Screen parent;

    public ModConfigScreen(Screen parent) {
        super(Component.m_237113_("Item Pickup Notifier Config"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        int x = this.f_96543_ / 2;
        int y = this.f_96544_ / 2;

        // Font Size Slider
        this.m_142416_(new AbstractSliderButton(x - 100, y - 60, 200, 20,
                Component.m_237113_("Font Size: " + String.format("%.1f", ModConfig.FONT_SIZE.get())),
                (ModConfig.FONT_SIZE.get() - 0.5) / 2.5) {
            @Override
            protected void m_5695_() {
                // The label is rebuilt from the stored config value, not from the slider position,
                // and is formatted to one decimal.
                this.m_93666_(
                        Component.m_237113_("Font Size: " + String.format("%.1f", ModConfig.FONT_SIZE.get())));
            }

            @Override
            protected void m_5697_() {
                // Inverts the starting-value mapping: an f_93577_ of 0.2 gives 0.5 + 0.5 = 1.0,
                // and the ends 0 and 1 give 0.5 and 3.0.
                double val = 0.5 + this.f_93577_ * 2.5;
                ModConfig.FONT_SIZE.set(val);
            }
        });

        // Inventory Position Cycle Button
        this.m_142416_(Button.m_253074_(Component.m_237113_("Inv Pos: " + ModConfig.INVENTORY_POSITION.get()), btn -> {
            // The label is set from next rather than read back from the config, so it shows the
            // value just written.
            ModConfig.ScreenPosition next = cyclePosition(ModConfig.INVENTORY_POSITION.get());
            ModConfig.INVENTORY_POSITION.set(next);
            btn.m_93666_(Component.m_237113_("Inv Pos: " + next));
        }).m_252794_(x - 100, y - 35).m_253046_(200, 20).m_253136_());

        // Backpack Position Cycle Button
        this.m_142416_(
                Button.m_253074_(Component.m_237113_("Backpack Pos: " + ModConfig.BACKPACK_POSITION.get()), btn -> {
                    ModConfig.ScreenPosition next = cyclePosition(ModConfig.BACKPACK_POSITION.get());
                    ModConfig.BACKPACK_POSITION.set(next);
                    btn.m_93666_(Component.m_237113_("Backpack Pos: " + next));
                }).m_252794_(x - 100, y - 10).m_253046_(200, 20).m_253136_());

        // Show Icon Toggle Button
        this.m_142416_(Button.m_253074_(Component.m_237113_("Show Icon: " + ModConfig.SHOW_ICON.get()), btn -> {
            boolean next = !ModConfig.SHOW_ICON.get();
            ModConfig.SHOW_ICON.set(next);
            btn.m_93666_(Component.m_237113_("Show Icon: " + next));
        }).m_252794_(x - 100, y + 15).m_253046_(200, 20).m_253136_());

        // Show Backpack Name Toggle Button
        this.m_142416_(Button.m_253074_(Component.m_237113_("Show Names: " + ModConfig.SHOW_BACKPACK_NAME.get()), btn -> {
            boolean next = !ModConfig.SHOW_BACKPACK_NAME.get();
            ModConfig.SHOW_BACKPACK_NAME.set(next);
            btn.m_93666_(Component.m_237113_("Show Names: " + next));
        }).m_252794_(x - 100, y + 40).m_253046_(200, 20).m_253136_());

        // Backpack Color Mode Button
        this.m_142416_(
                Button.m_253074_(Component.m_237113_("Backpack Color: " + ModConfig.BACKPACK_COLOR_MODE.get()), btn -> {
                    ModConfig.BackpackColorMode next = cycleColorMode(ModConfig.BACKPACK_COLOR_MODE.get());
                    ModConfig.BACKPACK_COLOR_MODE.set(next);
                    btn.m_93666_(Component.m_237113_("Backpack Color: " + next));
                }).m_252794_(x - 100, y + 65).m_253046_(200, 20).m_253136_());

        // Close Button
        this.m_142416_(Button.m_253074_(Component.m_237113_("Done"), btn -> {
            this.f_96541_.m_91152_(parent);
        }).m_252794_(x - 100, y + 95).m_253046_(200, 20).m_253136_());
    }

    private ModConfig.ScreenPosition cyclePosition(ModConfig.ScreenPosition current) {
        ModConfig.ScreenPosition[] values = ModConfig.ScreenPosition.values();
        // Modulo wraps the last constant to the first: TOP_RIGHT has ordinal 3, and (3 + 1) % 4 =
        // 0 gives BOTTOM_LEFT.
        return values[(current.ordinal() + 1) % values.length];
    }

    private ModConfig.BackpackColorMode cycleColorMode(ModConfig.BackpackColorMode current) {
        ModConfig.BackpackColorMode[] values = ModConfig.BackpackColorMode.values();
        // With three modes, SECONDARY (ordinal 2) wraps to (2 + 1) % 3 = 0, which is WHITE.
        return values[(current.ordinal() + 1) % values.length];
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Draws m_280273_ first, then f_96539_ in white at half f_96543_ and y 20, then the
        // superclass output, so each later step paints over the earlier ones.
        this.m_280273_(guiGraphics);
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 20, 0xFFFFFF);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        this.f_96541_.m_91152_(parent);
    }
}
