// Stand-in for Minecraft's Level (the host, not shipped): a world on the client or the server, with its game time.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;

public class Level {
    public final boolean f_46443_;
    public final List<Player> players = new ArrayList<>();
    private long gameTime;

    public Level(boolean clientSide) { this.f_46443_ = clientSide; }

    public long m_46467_() { return gameTime; }

    /** One game tick: the time advances, then each player ticks. */
    public void tick() {
        gameTime++;
        players.forEach(Player::tick);
    }
}
