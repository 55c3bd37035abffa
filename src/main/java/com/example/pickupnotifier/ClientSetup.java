package com.example.pickupnotifier;

import com.example.pickupnotifier.gui.ModConfigScreen;

import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;

public class ClientSetup {
    public static void init() {
        // The mod list's Config button opens the config screen over the calling screen
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, parent) -> new ModConfigScreen(parent)));
    }
}
