/*
 * Loads the mod once as a client and once as a dedicated server, and checks what loading
 * registers. On a client that is the client and common config specs, the notification packet and a
 * factory for the config screen. On a dedicated server no config screen factory is registered.
 */
package com.example.pickupnotifier;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.pickupnotifier.config.ModConfig;
import com.example.pickupnotifier.gui.ModConfigScreen;
import com.example.pickupnotifier.network.PacketHandler;
import com.example.pickupnotifier.network.S2CNotificationPacket;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler.ConfigScreenFactory;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;

class PickupNotifierTest {
    @Test
    void loadingOnClientRegistersConfigsMessageAndConfigScreen() throws Exception {
        // The side must be set before loading, because the config screen factory is registered
        // only on a client.
        DistExecutor.runningSide = Dist.CLIENT;
        ModLoadingContext context = ModLoader.load(PickupNotifier.class);

        assertSame(ModConfig.CLIENT_SPEC, context.configs.get(net.minecraftforge.fml.config.ModConfig.Type.CLIENT));
        assertSame(ModConfig.COMMON_SPEC, context.configs.get(net.minecraftforge.fml.config.ModConfig.Type.COMMON));
        // Server notices reach the client through this packet, so loading must register it.
        assertTrue(PacketHandler.INSTANCE.isRegistered(S2CNotificationPacket.class));
        Screen modList = new Screen(Component.m_237113_("Mods")) {};
        // The factory is called the way the mod list would call it, with that screen as parent.
        Screen screen = context.extension(ConfigScreenFactory.class).screenFunction().apply(Minecraft.m_91087_(), modList);
        assertInstanceOf(ModConfigScreen.class, screen);
    }

    @Test
    void loadingOnDedicatedServerRegistersNoConfigScreen() throws Exception {
        DistExecutor.runningSide = Dist.DEDICATED_SERVER;
        // The finally block puts the side back to client, so later tests that assume a client do
        // not run as a server.
        try {
            assertNull(ModLoader.load(PickupNotifier.class).extension(ConfigScreenFactory.class));
        } finally {
            DistExecutor.runningSide = Dist.CLIENT;
        }
    }
}
