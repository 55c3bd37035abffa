// Stand-in for Minecraft's Connection (the host, not shipped): a player's link to its client.
package net.minecraft.network;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class Connection {
    /** The network channels the other side has, set by the host. */
    public final Set<ResourceLocation> remoteChannels = new HashSet<>();
}
