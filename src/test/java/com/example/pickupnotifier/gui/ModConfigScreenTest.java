/*
 * Opens the config screen over a mod list screen, clicks every widget once in order, and checks
 * both the labels and the stored settings. Starting values come from GameTest, so each click moves
 * a setting one step from there. It also checks that Done, and closing a new screen, both lead
 * back to the mod list.
 */
package com.example.pickupnotifier.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.example.pickupnotifier.GameTest;
import com.example.pickupnotifier.config.ModConfig;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.ConfigScreenHandler.ConfigScreenFactory;
import net.minecraftforge.fml.ModLoadingContext;

class ModConfigScreenTest extends GameTest {
    private final Minecraft minecraft = Minecraft.m_91087_();
    private final Screen modList = new Screen(Component.m_237113_("Mods")) {};

    private Screen openConfig() {
        // The mod list is made current first, so going back has a real screen to return to.
        minecraft.m_91152_(modList);
        minecraft.m_91152_(ModLoadingContext.get().extension(ConfigScreenFactory.class).screenFunction().apply(minecraft, modList));
        return minecraft.screen;
    }

    private static void clickEach(Screen screen) {
        // The loop runs over a copy in case a click changes the widget list while iterating.
        for (AbstractWidget widget : List.copyOf(screen.widgets)) {
            // Each click lands at the widget's middle. For the slider that gives (width/2 - 4) /
            // (width - 8), which is 0.5 for an even width.
            screen.click(widget.x + widget.width / 2, widget.y + widget.height / 2);
        }
    }

    @Test
    void controlsChangeTheirSettingsAndLabelsAndDoneOrEscGoBack() {
        Screen screen = openConfig();
        clickEach(screen);

        // A slider value of 0.5 stores a font size of 1.75, labelled 1.8. Each cycling button
        // moves one step from its GameTest default, and the last widget, Done, returns to the mod
        // list.
        assertEquals(List.of("Font Size: 1.8", "Inv Pos: BOTTOM_RIGHT", "Backpack Pos: TOP_LEFT", "Show Icon: false",
                "Show Names: false", "Backpack Color: SECONDARY", "Done"),
                screen.widgets.stream().map(widget -> widget.getMessage().getString()).toList());
        assertEquals(1.75, ModConfig.FONT_SIZE.get(), 0.01);
        assertEquals(ModConfig.ScreenPosition.BOTTOM_RIGHT, ModConfig.INVENTORY_POSITION.get());
        assertEquals(ModConfig.ScreenPosition.TOP_LEFT, ModConfig.BACKPACK_POSITION.get());
        assertEquals(false, ModConfig.SHOW_ICON.get());
        assertEquals(false, ModConfig.SHOW_BACKPACK_NAME.get());
        assertEquals(ModConfig.BackpackColorMode.SECONDARY, ModConfig.BACKPACK_COLOR_MODE.get());
        assertSame(modList, minecraft.screen);

        // Closing a freshly opened screen without Done must also leave the mod list current.
        openConfig().m_7379_();
        assertSame(modList, minecraft.screen);
    }
}
