// Stand-in for Forge's NetworkDirection (the host, not shipped): which way a packet goes.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_CLIENT
}
