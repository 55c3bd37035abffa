/*
 * Keeps one shared list of notifications, and every public method holds the class lock.
 * addNotification drops items that fail the whitelist or blacklist. It then merges the
 * notification into a live entry with the same item, type and source, or appends a new entry.
 * getNotifications prunes entries older than DISPLAY_DURATION and returns a copy, so the caller
 * can iterate without holding the lock while new notifications arrive. The shorter overloads
 * default both colors to white.
 */
package com.example.pickupnotifier.gui;

import com.example.pickupnotifier.config.ModConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public class NotificationManager {
    public enum Type {
        GAIN, LOSS
    }

    public static class Notification {
        public final Item item;
        /**
         * count and timestamp are mutable because merging adds to count and restarts the
         * timestamp. The color fields keep the values from the first notification.
         */
        public int count;
        public long timestamp;
        public final Type type;
        public final String source;
        public final int color;
        public final int secondaryColor;

        public Notification(Item item, int count, Type type, String source, int color, int secondaryColor) {
            this.item = item;
            this.count = count;
            this.type = type;
            this.source = source;
            this.color = color;
            this.secondaryColor = secondaryColor;
            this.timestamp = System.currentTimeMillis();
        }
    }

    private static final List<Notification> activeNotifications = new ArrayList<>();
    /**
     * DISPLAY_DURATION is in milliseconds, so each entry lives 3 seconds after its last merge.
     */
    private static final long DISPLAY_DURATION = 3000;

    public static synchronized void addNotification(Item item, int count, Type type, String source, int color,
            int secondaryColor) {
        // Whitelist/Blacklist logic
        String itemId = ForgeRegistries.ITEMS.getKey(item).toString();
        List<? extends String> whitelist = ModConfig.WHITELIST.get();
        if (!whitelist.isEmpty() && !whitelist.contains(itemId))
            return;
        List<? extends String> blacklist = ModConfig.BLACKLIST.get();
        if (blacklist.contains(itemId))
            return;

        long now = System.currentTimeMillis();
        for (Notification n : activeNotifications) {
            // Example: 5 cobblestone at t = 0 and 3 more at t = 2000 ms become one entry of 8
            // stamped 2000, which then lasts until 5000.
            if (n.item == item && n.type == type && n.source.equals(source) && now - n.timestamp < DISPLAY_DURATION) {
                n.count += count;
                n.timestamp = now;
                return;
            }
        }
        activeNotifications.add(new Notification(item, count, type, source, color, secondaryColor));
    }

    public static synchronized void addNotification(Item item, int count, Type type, String source, int color) {
        addNotification(item, count, type, source, color, 0xFFFFFF);
    }

    public static synchronized void addNotification(Item item, int count, Type type, String source) {
        addNotification(item, count, type, source, 0xFFFFFF);
    }

    public static synchronized List<Notification> getNotifications() {
        long now = System.currentTimeMillis();
        activeNotifications.removeIf(n -> now - n.timestamp > DISPLAY_DURATION);
        return new ArrayList<>(activeNotifications);
    }
}
