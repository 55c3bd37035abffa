/*
 * Creates the mod's one network channel and sends notification packets from server to client. init
 * registers the packet's encode, decode and handle methods under id 0, and it has to run before
 * any send.
 */
package com.example.pickupnotifier.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketHandler {
    public static final String PROTOCOL_VERSION = "1";

    // Accepts any remote version so clients or servers without the mod can still connect
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("pickupnotifier", "main"),
            () -> PROTOCOL_VERSION,
            version -> true,
            version -> true
    );

    public static void init() {
        int id = 0;
        INSTANCE.registerMessage(id++, S2CNotificationPacket.class, 
                S2CNotificationPacket::encode, 
                S2CNotificationPacket::decode, 
                S2CNotificationPacket::handle);
    }

    public static void sendToPlayer(S2CNotificationPacket message, ServerPlayer player) {
        // Skips the send when the client lacks this channel, since the lenient version checks let
        // such clients connect.
        if (INSTANCE.isRemotePresent(player.f_8906_.f_9742_)) {
            INSTANCE.sendTo(message, player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
        }
    }
}
