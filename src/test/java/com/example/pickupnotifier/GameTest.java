package com.example.pickupnotifier;

import com.example.pickupnotifier.config.ModConfig;
import com.example.pickupnotifier.gui.NotificationManager;
import com.example.pickupnotifier.handler.InventoryTracker;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.ForgeRegistries;

/** Plays the host for the tests: loads the mod on a client as Forge does with default settings, registers items and ticks levels. */
public abstract class GameTest {
    protected static final Item DIAMOND = ForgeRegistries.ITEMS.register("minecraft:diamond", new Item("Diamond"));
    protected static final Item TORCH = ForgeRegistries.ITEMS.register("minecraft:torch", new Item("Torch"));
    protected static final Item APPLE = ForgeRegistries.ITEMS.register("minecraft:apple", new Item("Apple"));

    /**
     * Config values and tracker state are static. Each test therefore reloads the mod and resets
     * every setting another test may have changed.
     */
    @BeforeEach
    void loadMod() throws Exception {
        DistExecutor.runningSide = Dist.CLIENT;
        ModLoader.load(PickupNotifier.class);
        // A test that received a server notice leaves this true, so it is reset here to make the
        // client track by itself.
        InventoryTracker.setServerModFound(false);
        // One second, that is 20 ticks, which is why tests tick 21 to get past the warmup.
        ModConfig.WARMUP_TIME.set(1);
        ModConfig.WHITELIST.set(List.of());
        ModConfig.BLACKLIST.set(List.of());
        ModConfig.FONT_SIZE.set(1.0);
        ModConfig.SHOW_ICON.set(true);
        ModConfig.SHOW_BACKPACK_NAME.set(true);
        ModConfig.INVENTORY_POSITION.set(ModConfig.ScreenPosition.BOTTOM_LEFT);
        ModConfig.BACKPACK_POSITION.set(ModConfig.ScreenPosition.BOTTOM_RIGHT);
        ModConfig.BACKPACK_COLOR_MODE.set(ModConfig.BackpackColorMode.PRIMARY);
        // Drops notices left by an earlier test.
        notices();
    }

    /** A stack named as a backpack, holding the contents in its item handler. */
    protected static ItemStack backpack(String name, ItemStackHandler contents) {
        // Any item will do here. A handler and a custom name make it a backpack, and the name
        // becomes its source.
        return new ItemStack(TORCH).setCustomName(name).setItemHandler(contents);
    }

    protected static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    /** The notices shown now, as "TYPE count Name [Source]" with the source's colours when not white; then clears them. */
    protected static List<String> notices() {
        List<NotificationManager.Notification> shown = NotificationManager.getNotifications();
        // A zero timestamp makes each notice expired, so the next call clears them.
        shown.forEach(n -> n.timestamp = 0);
        NotificationManager.getNotifications();
        // Sorted, so tests don't depend on the order in which notices were added.
        return shown.stream().map(n -> n.type + " " + n.count + " " + n.item.m_41466_().getString() + " [" + n.source + "]"
                + (n.color == 0xFFFFFF && n.secondaryColor == 0xFFFFFF ? "" : String.format(" %06X/%06X", n.color, n.secondaryColor)))
                .sorted().toList();
    }
}
