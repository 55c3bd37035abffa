// Stand-in for Forge's SimpleChannel (the host, not shipped): encodes each message to bytes and hands it to the
// receiving side's handler, as the network delivers it; both sides share this process.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/**
 * Writes each message's registered index, then its encoded bytes, and at once decodes and handles
 * it; unlike Forge, sendTo ignores the connection and direction and runs the handler on the
 * calling thread instead of sending the packet.
 */
public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, Integer> indexes = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        byIndex.put(index, new Message<>(encoder, decoder, handler));
        indexes.put(messageType, index);
    }

    public boolean isRegistered(Class<?> messageType) { return indexes.containsKey(messageType); }

    public boolean isRemotePresent(Connection connection) { return connection.remoteChannels.contains(name); }

    @SuppressWarnings("unchecked")
    public <M> void sendTo(M message, Connection connection, NetworkDirection direction) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        int index = indexes.get(message.getClass());
        buf.writeInt(index);
        ((Message<M>) byIndex.get(index)).encoder().accept(message, buf);
        receive(buf);
    }

    private <M> void receive(FriendlyByteBuf buf) {
        @SuppressWarnings("unchecked")
        Message<M> message = (Message<M>) byIndex.get(buf.readInt());
        NetworkEvent.Context context = new NetworkEvent.Context();
        message.handler().accept(message.decoder().apply(buf), () -> context);
    }
}
