/*
 * Registers the client and common config specs from ModConfig, accepts any remote version in the
 * display test, initializes PacketHandler on both sides, and runs ClientSetup only on the client.
 */
package com.example.pickupnotifier;

import com.example.pickupnotifier.network.PacketHandler;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.IExtensionPoint;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;

@Mod(PickupNotifier.MODID)
public class PickupNotifier {
    public static final String MODID = "pickupnotifier";

    public PickupNotifier() {
        ModLoadingContext.get().registerConfig(net.minecraftforge.fml.config.ModConfig.Type.CLIENT,
                com.example.pickupnotifier.config.ModConfig.CLIENT_SPEC);
        ModLoadingContext.get().registerConfig(net.minecraftforge.fml.config.ModConfig.Type.COMMON,
                com.example.pickupnotifier.config.ModConfig.COMMON_SPEC);

        // Register IExtensionPoint to tell the mod list that this mod is optional on
        // both sides
        ModLoadingContext.get().registerExtensionPoint(IExtensionPoint.DisplayTest.class,
                () -> new IExtensionPoint.DisplayTest(() -> "1", (remoteVersion, isNetwork) -> true));

        PacketHandler.init();

        // The double supplier keeps the ClientSetup reference from being resolved unless the
        // physical side is the client.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            ClientSetup.init();
        });
    }
}
