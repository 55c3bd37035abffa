package com.example.pickupnotifier;

import com.example.pickupnotifier.gui.ModConfigScreen;
import com.example.pickupnotifier.handler.InventoryTracker;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;

/**
 * On the Forge bus and client only, so the logout event reaches it and a dedicated server never
 * loads it.
 */
@Mod.EventBusSubscriber(modid = "pickupnotifier", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientSetup {
    public static void init() {
        // The mod list's Config button opens the config screen over the calling screen
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, parent) -> new ModConfigScreen(parent)));
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // The next server or world may lack the mod, so the client tracks by itself until a notice comes
        InventoryTracker.setServerModFound(false);
        // Forgetting the player makes the next world warm up again instead of comparing against
        // this one's inventory.
        if (event.getPlayer() != null) InventoryTracker.forgetPlayer(event.getPlayer().m_20148_());
    }
}
