// Stand-in for Minecraft's FriendlyByteBuf (the host, not shipped): writes and reads packet fields in a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public void writeInt(int value) { source.writeInt(value); }

    public int readInt() { return source.readInt(); }

    public void m_130070_(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // The length goes as a four-byte int here; Minecraft writes a VarInt and caps the string
        // length.
        source.writeInt(bytes.length);
        source.writeBytes(bytes);
    }

    public String m_130277_() {
        byte[] bytes = new byte[source.readInt()];
        source.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public void m_130068_(Enum<?> value) { source.writeInt(value.ordinal()); }

    public <T extends Enum<T>> T m_130066_(Class<T> enumClass) { return enumClass.getEnumConstants()[source.readInt()]; }
}
