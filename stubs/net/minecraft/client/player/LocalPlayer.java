// Stand-in for Minecraft's LocalPlayer (the host, not shipped): the client's own player, as against the other
// players that its level also ticks.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public LocalPlayer(Level level) { super(level); }

    @Override
    public boolean m_7578_() { return true; }
}
