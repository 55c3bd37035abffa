// Stand-in for Forge's ClientPlayerNetworkEvent (the host, not shipped): LoggingOut is posted on the client as it
// leaves a server or a world.
package net.minecraftforge.client.event;

import net.minecraft.client.player.LocalPlayer;

public class ClientPlayerNetworkEvent {
    private final LocalPlayer player;

    public ClientPlayerNetworkEvent(LocalPlayer player) { this.player = player; }

    public LocalPlayer getPlayer() { return player; }

    public static class LoggingOut extends ClientPlayerNetworkEvent {
        public LoggingOut(LocalPlayer player) { super(player); }
    }
}
