// Stand-in for Forge's Capability (the host, not shipped): a key for what an object can expose.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
