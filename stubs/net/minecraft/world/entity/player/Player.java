// Stand-in for Minecraft's Player (the host, not shipped): its inventory and open menu; each tick of its level
// posts TickEvent.PlayerTickEvent, phase START then END, as Forge does.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    public AbstractContainerMenu f_36096_ = new AbstractContainerMenu();

    public Player(Level level) {
        super(level);
        // Joins the level's player list when constructed, whereas a real Player joins only when
        // the level adds it.
        level.players.add(this);
    }

    public Inventory m_150109_() { return inventory; }

    public boolean m_7578_() { return false; }

    public void tick() {
        ModLoader.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        ModLoader.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
