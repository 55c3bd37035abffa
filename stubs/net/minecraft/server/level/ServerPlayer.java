// Stand-in for Minecraft's ServerPlayer (the host, not shipped): a player on the server, linked to its client.
package net.minecraft.server.level;

import net.minecraft.network.Connection;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_;

    public ServerPlayer(Level level, Connection connection) {
        super(level);
        this.f_8906_ = new ServerGamePacketListenerImpl(connection);
    }
}
