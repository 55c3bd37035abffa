// Stand-in for Minecraft's ServerGamePacketListenerImpl (the host, not shipped): a server player's network handler.
package net.minecraft.server.network;

import net.minecraft.network.Connection;

public class ServerGamePacketListenerImpl {
    public final Connection f_9742_;

    public ServerGamePacketListenerImpl(Connection connection) { this.f_9742_ = connection; }
}
