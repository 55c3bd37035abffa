// Stand-in for Forge's Dist (the host, not shipped): the physical side the game runs on.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
