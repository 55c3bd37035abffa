// Stand-in for Forge's ModConfig (the host, not shipped): the kinds of config a mod registers.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type {
        CLIENT, COMMON
    }
}
