/*
 * Carries one item notification from server to client: an item's registry name, a count, a type, a
 * source text and two colours. On receipt, handle defers the work to the client thread and looks
 * the item up in the registry. Only when the item is found does it add the notification and set
 * the server-mod-found flag.
 */
package com.example.pickupnotifier.network;

import com.example.pickupnotifier.gui.NotificationManager;
import com.example.pickupnotifier.handler.InventoryTracker;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class S2CNotificationPacket {
    private final String itemRes;
    private final int count;
    private final NotificationManager.Type type;
    private final String source;
    private final int color;
    private final int secondaryColor;

    public S2CNotificationPacket(String itemRes, int count, NotificationManager.Type type, String source, int color, int secondaryColor) {
        this.itemRes = itemRes;
        this.count = count;
        this.type = type;
        this.source = source;
        this.color = color;
        this.secondaryColor = secondaryColor;
    }

    public static void encode(S2CNotificationPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.itemRes);
        buf.writeInt(msg.count);
        buf.m_130068_(msg.type);
        buf.m_130070_(msg.source);
        buf.writeInt(msg.color);
        buf.writeInt(msg.secondaryColor);
    }

    /**
     * Reads the fields in exactly the order encode writes them, as the buffer holds no field tags;
     * changing one order without the other breaks every packet.
     */
    public static S2CNotificationPacket decode(FriendlyByteBuf buf) {
        return new S2CNotificationPacket(
                buf.m_130277_(),
                buf.readInt(),
                buf.m_130066_(NotificationManager.Type.class),
                buf.m_130277_(),
                buf.readInt(),
                buf.readInt()
        );
    }

    public static void handle(S2CNotificationPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // This will run on the client thread
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(msg.itemRes));
                // An unknown registry name gives no notification and leaves the server-mod flag
                // unchanged.
                if (item != null) {
                    NotificationManager.addNotification(item, msg.count, msg.type, msg.source, msg.color, msg.secondaryColor);
                    InventoryTracker.setServerModFound(true);
                }
            });
        });
        // Runs outside the queued task, so the packet is marked handled when handle returns,
        // before that work has run.
        ctx.get().setPacketHandled(true);
    }
}
