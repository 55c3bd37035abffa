// Stand-in for Minecraft's Component (the host, not shipped): a piece of text.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static Component m_237113_(String text) { return () -> text; }
}
