/*
 * Runs tracking on server levels and checks what reaches the client's notices through
 * S2CNotificationPacket. A connection whose remote channels lack pickupnotifier:main gets nothing.
 * The tests also cover the client ending its own tracking after a server notice, and a player's
 * snapshot being dropped on logout. A packet naming an item id the client has not registered is
 * also checked.
 */
package com.example.pickupnotifier.network;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.pickupnotifier.GameTest;
import com.example.pickupnotifier.gui.NotificationManager;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.items.ItemStackHandler;

class PacketHandlerTest extends GameTest {
    /**
     * Made with false, unlike the client levels built with true.
     */
    private final Level serverLevel = new Level(false);

    /** A server player carrying a coloured backpack of 3 apples, which it empties once warmed up. */
    private void emptyBackpackOf(ServerPlayer player) {
        ItemStackHandler contents = new ItemStackHandler(1);
        contents.setStackInSlot(0, new ItemStack(APPLE, 3));
        // The border and cloth colours in this tag travel in the packet and show as 112233/445566.
        CompoundTag colours = new CompoundTag().put("borderColor", 0x112233).put("clothColor", 0x445566);
        player.m_150109_().setItem(0, backpack("Backpack", contents).setTag(colours));
        tick(serverLevel, 21);
        // The slot is emptied after the 21-tick warmup, and the 11 quiet ticks that follow give a
        // loss of 3 apples.
        contents.setStackInSlot(0, ItemStack.f_41583_);
        tick(serverLevel, 11);
    }

    @Test
    void serverNoticeReachesClientWhichThenStopsTrackingByItself() {
        Connection connection = new Connection();
        // Advertising this channel marks the client as having the mod, so the server sends it
        // notices.
        connection.remoteChannels.add(new ResourceLocation("pickupnotifier:main"));
        emptyBackpackOf(new ServerPlayer(serverLevel, connection));
        assertEquals(List.of("LOSS 3 Apple [Backpack] 112233/445566"), notices());

        Level clientLevel = new Level(true);
        LocalPlayer clientPlayer = new LocalPlayer(clientLevel);
        tick(clientLevel, 21);
        clientPlayer.m_150109_().setItem(0, new ItemStack(DIAMOND));
        // After a server notice the client no longer tracks on its own, so a diamond gained after
        // its warmup shows nothing.
        tick(clientLevel, 11);
        assertEquals(List.of(), notices());
    }

    @Test
    void aPlayerWhoLeavesAndJoinsAnotherWorldWarmsUpAgain() {
        Connection connection = new Connection();
        connection.remoteChannels.add(new ResourceLocation("pickupnotifier:main"));
        ServerPlayer player = new ServerPlayer(serverLevel, connection);
        player.m_150109_().setItem(0, new ItemStack(DIAMOND));
        tick(serverLevel, 21);
        // Logging out must drop the player's snapshot. Otherwise the new, empty inventory under
        // the same uuid would show a loss of 1 diamond.
        ModLoader.post(new PlayerEvent.PlayerLoggedOutEvent(player));

        Level otherWorld = new Level(false);
        // The new player has the same uuid as before and an empty inventory.
        new ServerPlayer(otherWorld, connection).uuid = player.m_20148_();
        tick(otherWorld, 11);
        assertEquals(List.of(), notices());
    }

    @Test
    void nothingIsShownForAClientWithoutTheChannelOrAnItemItDoesNotKnow() {
        Connection connection = new Connection();
        ServerPlayer player = new ServerPlayer(serverLevel, connection);
        // Without the channel no notice is shown, although the server tracks the same loss.
        emptyBackpackOf(player);
        assertEquals(List.of(), notices());

        connection.remoteChannels.add(new ResourceLocation("pickupnotifier:main"));
        // The id is not registered on the client, so the packet adds no notice.
        PacketHandler.sendToPlayer(new S2CNotificationPacket("othermod:gadget", 1, NotificationManager.Type.GAIN, "Inventory", 0, 0), player);
        assertEquals(List.of(), notices());
    }
}
