/*
 * Checks how NotificationManager filters notices by item id, and how it merges repeats of the same
 * item, type and source into one count until that notice expires.
 */
package com.example.pickupnotifier.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.pickupnotifier.GameTest;
import com.example.pickupnotifier.config.ModConfig;
import com.example.pickupnotifier.gui.NotificationManager.Type;

import java.util.List;

import org.junit.jupiter.api.Test;

class NotificationManagerTest extends GameTest {
    @Test
    void whitelistLetsOnlyItsIdsThroughAndBlacklistDropsItsIds() {
        ModConfig.WHITELIST.set(List.of("minecraft:diamond", "minecraft:torch"));
        ModConfig.BLACKLIST.set(List.of("minecraft:torch"));
        // Torch is on both lists and is dropped, so the blacklist wins. Apple is on neither list,
        // and the non-empty whitelist drops it.
        NotificationManager.addNotification(DIAMOND, 1, Type.GAIN, "Inventory");
        NotificationManager.addNotification(TORCH, 1, Type.GAIN, "Inventory");
        NotificationManager.addNotification(APPLE, 1, Type.GAIN, "Inventory");
        assertEquals(List.of("GAIN 1 Diamond [Inventory]"), notices());
    }

    @Test
    void sameItemTypeAndSourceAddUpUntilTheNoticeExpires() {
        NotificationManager.addNotification(DIAMOND, 2, Type.GAIN, "Inventory");
        NotificationManager.addNotification(DIAMOND, 3, Type.GAIN, "Inventory");
        NotificationManager.addNotification(DIAMOND, 1, Type.LOSS, "Inventory");
        NotificationManager.addNotification(DIAMOND, 4, Type.GAIN, "Backpack");
        // The gains of 2 and 3 merge into 5. The loss and the Backpack gain differ in type or
        // source and stay separate, giving 3 notices.
        List<NotificationManager.Notification> shown = NotificationManager.getNotifications();
        assertEquals(3, shown.size());
        assertEquals(5, shown.get(0).count);

        // Moving the merged notice's timestamp back by 3001 makes it expire. The next gain of 1
        // therefore starts a new notice at 1 instead of making 6.
        shown.get(0).timestamp -= 3001;
        NotificationManager.addNotification(DIAMOND, 1, Type.GAIN, "Inventory");
        // This expires the loss as well, leaving the new Inventory gain and the Backpack gain.
        shown.get(1).timestamp -= 3001;
        assertEquals(List.of("GAIN 1 Diamond [Inventory]", "GAIN 4 Diamond [Backpack]"), notices());
    }
}
