/*
 * Drives the client-side InventoryTracker through level ticks and reads the notices it produces.
 * GameTest sets WARMUP_TIME to 1, so 21 ticks fill the baseline. A change seen after that shows
 * once 11 ticks pass without another change. The tests cover merging, other players, logging out,
 * named and tagged backpacks, and backpacks worn in slots from optional mods.
 */
package com.example.pickupnotifier.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.pickupnotifier.GameTest;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import io.wispforest.accessories.api.AccessoriesCapability;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.ForgeRegistries;
import top.theillusivec4.curios.api.CuriosApi;

class InventoryTrackerTest extends GameTest {
    private static final Item SOPHISTICATED = ForgeRegistries.ITEMS.register("sophisticatedbackpacks:backpack", new Item("Backpack"));
    /**
     * This level is made with true, unlike the false of the server levels in PacketHandlerTest.
     * Only the LocalPlayer in it is tracked.
     */
    private final Level level = new Level(true);
    private final LocalPlayer player = new LocalPlayer(level);

    @Test
    void inventoryChangesAreNoticedAfterWarmupAndMergedUntilQuiet() {
        ItemStack diamonds = new ItemStack(DIAMOND, 5);
        player.m_150109_().setItem(0, diamonds);
        // After 20 ticks the warmup is not over yet. The torches added before the 21st tick join
        // the baseline, so 12 more ticks show nothing.
        tick(level, 20);
        player.m_150109_().setItem(1, new ItemStack(TORCH, 4));
        tick(level, 12);
        assertEquals(List.of(), notices());

        diamonds.setCount(7);
        tick(level, 1);
        // Changes on consecutive ticks merge: 5 to 8 is one gain of 3. It shows on the eleventh
        // quiet tick, not the tenth.
        diamonds.setCount(8);
        tick(level, 10);
        assertEquals(List.of(), notices());
        tick(level, 1);
        assertEquals(List.of("GAIN 3 Diamond [Inventory]"), notices());

        diamonds.setCount(7);
        // The stack held on the cursor counts toward the inventory, so a gain of 2 apples shows
        // beside the loss of 1 diamond.
        player.f_36096_.setCarried(new ItemStack(APPLE, 2));
        tick(level, 11);
        assertEquals(List.of("GAIN 2 Apple [Inventory]", "LOSS 1 Diamond [Inventory]"), notices());

        // A change on every tick never leaves 11 quiet ticks, yet one more change after the loop
        // shows the whole gain of 41, from 7 to 48. A long run of changes is therefore flushed
        // without waiting for quiet.
        for (int i = 0; i < 40; i++) {
            diamonds.setCount(diamonds.m_41613_() + 1);
            tick(level, 1);
        }
        assertEquals(List.of(), notices());
        diamonds.setCount(diamonds.m_41613_() + 1);
        tick(level, 1);
        assertEquals(List.of("GAIN 41 Diamond [Inventory]"), notices());
    }

    @Test
    void otherPlayersInTheClientsLevelAreNotTracked() {
        // This is a plain Player in the same level, not the client's LocalPlayer.
        Player other = new Player(level);
        tick(level, 21);
        other.m_150109_().setItem(0, new ItemStack(DIAMOND));
        tick(level, 11);
        assertEquals(List.of(), notices());
    }

    @Test
    void joiningAnotherWorldWarmsUpAgainAndTracksByItselfWhereTheServerLacksTheMod() {
        player.m_150109_().setItem(0, new ItemStack(DIAMOND, 5));
        tick(level, 21);
        // The flag is set to true so the test can show that logging out resets it to false.
        // Logging out also forgets this player's snapshot, as ClientSetup does.
        InventoryTracker.setServerModFound(true);
        ModLoader.post(new ClientPlayerNetworkEvent.LoggingOut(player));

        Level otherWorld = new Level(true);
        LocalPlayer rejoined = new LocalPlayer(otherWorld);
        // The new player reuses the old uuid, so only the forgetting on logout keeps the old
        // snapshot from being compared. The torches placed before the warmup join the new
        // baseline.
        rejoined.uuid = player.m_20148_();
        rejoined.m_150109_().setItem(0, new ItemStack(TORCH, 3));
        tick(otherWorld, 21);
        assertEquals(List.of(), notices());
        rejoined.m_150109_().setItem(1, new ItemStack(APPLE));
        tick(otherWorld, 11);
        // With the flag reset, the client reports the apple by itself.
        assertEquals(List.of("GAIN 1 Apple [Inventory]"), notices());
    }

    @Test
    void namedBackpackWithItemHandlerIsItsOwnSource() {
        ItemStackHandler contents = new ItemStackHandler(2);
        // The custom name "Backpack" becomes the source of the apples placed in the handler.
        player.m_150109_().setItem(0, backpack("Backpack", contents));
        tick(level, 21);
        contents.setStackInSlot(1, new ItemStack(APPLE, 3));
        tick(level, 11);
        assertEquals(List.of("GAIN 3 Apple [Backpack]"), notices());
    }

    @Test
    void sophisticatedBackpackIsReadFromItsTagOnceWithItsColours() {
        // The warmup runs first, so the two backpack stacks that arrive later count as a gain of
        // 2.
        tick(level, 21);
        ListTag contents = new ListTag();
        ListTag inventory = new ListTag();
        ListTag storage = new ListTag();
        contents.add(new CompoundTag().put("id", "minecraft:apple").put("Count", 5));
        CompoundTag data = new CompoundTag().put("contents", contents)
                .put("inventory", new CompoundTag().put("Items", inventory))
                .put("storage", new CompoundTag().put("Items", storage));
        // Both stacks share this tag and its contentsUuid, so the contents are counted once. The 5
        // apples already inside become the baseline and are not reported.
        CompoundTag tag = new CompoundTag().put("contentsUuid", UUID.randomUUID()).put("borderColor", 0x112233)
                .put("clothColor", 0x445566).put("data", data);
        player.m_150109_().setItem(0, new ItemStack(SOPHISTICATED).setTag(tag));
        player.f_36096_.setCarried(new ItemStack(SOPHISTICATED).setTag(tag));
        tick(level, 11);
        assertEquals(List.of("GAIN 2 Backpack [Inventory]"), notices());

        // The contents list, inventory Items and storage Items are all read. The unregistered id
        // gives nothing, and each gain appears once with the border and cloth colours.
        contents.add(new CompoundTag().put("id", "minecraft:apple").put("Count", 1));
        inventory.add(new CompoundTag().put("id", "minecraft:torch").put("Count", 2));
        storage.add(new CompoundTag().put("id", "minecraft:diamond").put("Count", 3));
        storage.add(new CompoundTag().put("id", "minecraft:unknown").put("Count", 9));
        tick(level, 11);
        assertEquals(List.of("GAIN 1 Apple [Backpack] 112233/445566", "GAIN 2 Torch [Backpack] 112233/445566",
                "GAIN 3 Diamond [Backpack] 112233/445566"), notices());
    }

    @Test
    void backpacksWornInCuriosAndAccessoriesSlotsAreTrackedOnlyWhileThoseModsAreLoaded() {
        ItemStackHandler curio = new ItemStackHandler(1);
        ItemStackHandler accessory = new ItemStackHandler(1);
        CuriosApi.equip(player, "back", backpack("Curio Pack", curio));
        AccessoriesCapability.equip(player, "back", backpack("Back Pack", accessory));
        tick(level, 21);
        curio.setStackInSlot(0, new ItemStack(APPLE));
        accessory.setStackInSlot(0, new ItemStack(APPLE));
        tick(level, 11);
        // Without curios or accessories among the loaded mods, those slots are not read, so the
        // apples added there show nothing.
        assertEquals(List.of(), notices());

        Level moddedLevel = new Level(true);
        Player modded = new LocalPlayer(moddedLevel);
        CuriosApi.equip(modded, "back", backpack("Curio Pack", curio));
        AccessoriesCapability.equip(modded, "back", backpack("Back Pack", accessory));
        // The mods are marked as loaded before the warmup ticks, so the worn backpacks enter the
        // baseline.
        ModList.get().loadedMods.addAll(List.of("curios", "accessories"));
        try {
            tick(moddedLevel, 21);
            curio.setStackInSlot(0, new ItemStack(APPLE, 4));
            // The handlers still hold 1 apple each from the first part. The new counts of 4 and 2
            // therefore give gains of 3 and 1.
            accessory.setStackInSlot(0, new ItemStack(APPLE, 2));
            tick(moddedLevel, 11);
        } finally {
            // The list is cleared in finally so no other test sees these mods as loaded.
            ModList.get().loadedMods.clear();
        }
        assertEquals(List.of("GAIN 1 Apple [Back Pack]", "GAIN 3 Apple [Curio Pack]"), notices());
    }
}
