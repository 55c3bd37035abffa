// Stand-in for Minecraft's LivingEntity (the host, not shipped): a creature in a level, with its UUID, which a
// player keeps when it joins again.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;

public class LivingEntity {
    private final Level level;
    public UUID uuid = UUID.randomUUID();

    public LivingEntity(Level level) { this.level = level; }

    public Level m_9236_() { return level; }

    public UUID m_20148_() { return uuid; }
}
