// A short example that plays the host's part, as Forge and the game would: it loads the mod on a client, ticks a
// player whose inventory and backpack change, draws the HUD and opens the config screen, printing what was drawn.
package host;

import com.example.pickupnotifier.PickupNotifier;
import com.example.pickupnotifier.config.ModConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler.ConfigScreenFactory;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.ForgeRegistries;

public class Example {
    public static void main(String[] args) throws Exception {
        // The side is set before loading because loading reads it. Loaded as a dedicated server,
        // no config screen factory is registered, as PickupNotifierTest checks.
        DistExecutor.runningSide = Dist.CLIENT;
        ModLoadingContext mod = ModLoader.load(PickupNotifier.class);
        // Items are registered under their ids before any stack uses them. The whitelist and
        // blacklist match these ids.
        Item diamond = ForgeRegistries.ITEMS.register("minecraft:diamond", new Item("Diamond"));
        Item torch = ForgeRegistries.ITEMS.register("minecraft:torch", new Item("Torch"));
        Item apple = ForgeRegistries.ITEMS.register("minecraft:apple", new Item("Apple"));
        Item bundle = ForgeRegistries.ITEMS.register("minecraft:bundle", new Item("Bundle"));

        Level level = new Level(true);
        Player player = new LocalPlayer(level);
        ItemStack torches = new ItemStack(torch, 16);
        ItemStackHandler backpack = new ItemStackHandler(9);
        backpack.setStackInSlot(0, new ItemStack(apple, 2));
        player.m_150109_().setItem(0, torches);
        // A named bundle with an item handler is tracked as its own source, so its apples are
        // reported under "Explorer's Pack" instead of the inventory.
        player.m_150109_().setItem(1, new ItemStack(bundle).setCustomName("Explorer's Pack").setItemHandler(backpack));
        // WARMUP_TIME is multiplied by 20 ticks. The extra tick is the one that still takes the
        // starting stacks into the baseline, so none of them is reported.
        tick(level, ModConfig.WARMUP_TIME.get() * 20 + 1);

        ItemStack diamonds = new ItemStack(diamond, 2);
        player.m_150109_().setItem(2, diamonds);
        // The diamonds are first seen on this tick and change again on the next, so the two
        // changes merge into one gain of 3.
        tick(level, 1);
        diamonds.setCount(3);
        backpack.setStackInSlot(0, new ItemStack(apple, 7));
        torches.setCount(15);
        // Eleven ticks without a change let the merged notices show: a gain of 3 diamonds, a loss
        // of 1 torch and a gain of 5 apples under the bundle's name.
        tick(level, 11);

        Minecraft minecraft = Minecraft.m_91087_();
        GuiGraphics hud = new GuiGraphics();
        // Only the event posted after the hotbar layer draws the notices; the chat panel layer
        // draws nothing.
        ModLoader.post(new RenderGuiOverlayEvent.Post(minecraft.window, hud, VanillaGuiOverlay.HOTBAR));
        System.out.println("HUD after the hotbar is drawn:");
        hud.print();

        Screen modList = new Screen(Component.m_237113_("Mods")) {};
        // The mod list screen is passed as parent so Done leads back to it. Opening the screen
        // through m_91152_ sizes it and builds its widgets before they are read.
        minecraft.m_91152_(mod.extension(ConfigScreenFactory.class).screenFunction().apply(minecraft, modList));
        // Going by the label order checked in ModConfigScreenTest, the second widget is the
        // inventory position button. The click lands just inside its top-left corner.
        AbstractWidget inventoryPosition = minecraft.screen.widgets.get(1);
        minecraft.screen.click(inventoryPosition.x + 1, inventoryPosition.y + 1);
        GuiGraphics screen = new GuiGraphics();
        // The screen is rendered into a fresh recorder, so the print shows only the config screen
        // with the button's new label.
        minecraft.screen.m_88315_(screen, 0, 0, 0);
        System.out.println("Config screen after one click on its second button:");
        screen.print();
    }

    private static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }
}
