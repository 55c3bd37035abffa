/*
 * Defines two Forge config specs, each built once in the static initializer. The client spec holds
 * display settings under a "client" section. The common spec holds a warmup delay and item-ID
 * filters under a "common" section. Each public value field is a handle whose get and set go
 * through the loaded config. The defineInRange bounds limit the numbers it stores.
 */
package com.example.pickupnotifier.config;

import java.util.Collections;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    public static final ForgeConfigSpec CLIENT_SPEC;
    public static final ForgeConfigSpec COMMON_SPEC;

    public static final ForgeConfigSpec.DoubleValue FONT_SIZE;
    public static final ForgeConfigSpec.EnumValue<ScreenPosition> INVENTORY_POSITION;
    public static final ForgeConfigSpec.EnumValue<ScreenPosition> BACKPACK_POSITION;
    public static final ForgeConfigSpec.BooleanValue SHOW_ICON;
    public static final ForgeConfigSpec.IntValue ICON_SIZE;
    public static final ForgeConfigSpec.IntValue ICON_PADDING;
    public static final ForgeConfigSpec.BooleanValue SHOW_BACKPACK_NAME;
    public static final ForgeConfigSpec.EnumValue<BackpackColorMode> BACKPACK_COLOR_MODE;
    public static final ForgeConfigSpec.IntValue WARMUP_TIME;

    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BLACKLIST;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> WHITELIST;

    /**
     * NotificationOverlay reads this to color the [source] tag: WHITE uses white, PRIMARY uses the
     * notification's color and SECONDARY uses its secondaryColor.
     */
    public enum BackpackColorMode {
        WHITE, PRIMARY, SECONDARY
    }

    /**
     * The constant order sets the cycle order of the position button in ModConfigScreen, which
     * steps by ordinal and wraps from TOP_RIGHT back to BOTTOM_LEFT.
     */
    public enum ScreenPosition {
        BOTTOM_LEFT, BOTTOM_RIGHT, TOP_LEFT, TOP_RIGHT
    }

    static {
        ForgeConfigSpec.Builder CLIENT_BUILDER = new ForgeConfigSpec.Builder();
        ForgeConfigSpec.Builder COMMON_BUILDER = new ForgeConfigSpec.Builder();

        // push nests the following keys in a client section, and the matching pop must run before
        // build.
        CLIENT_BUILDER.comment("Item Pickup Notifier Client Settings").push("client");

        // The font size slider in ModConfigScreen also assumes this 0.5 to 3.0 range and maps it
        // linearly onto 0 to 1.
        FONT_SIZE = CLIENT_BUILDER.comment("Size of the notification text and icons (default: 1.0)")
                .defineInRange("fontSize", 1.0, 0.5, 3.0);

        INVENTORY_POSITION = CLIENT_BUILDER.comment("Screen corner to display regular inventory notifications")
                .defineEnum("inventoryPosition", ScreenPosition.BOTTOM_LEFT);

        BACKPACK_POSITION = CLIENT_BUILDER.comment("Screen corner to display backpack notifications")
                .defineEnum("backpackPosition", ScreenPosition.BOTTOM_RIGHT);

        SHOW_ICON = CLIENT_BUILDER.comment("Whether to show the item icon next to the text")
                .define("showIcon", true);

        ICON_SIZE = CLIENT_BUILDER.comment("Size of the item icon (Default: 16)")
                .defineInRange("iconSize", 16, 8, 32);

        ICON_PADDING = CLIENT_BUILDER.comment("Space between icon and text (Default: 4)")
                .defineInRange("iconPadding", 4, 0, 20);

        SHOW_BACKPACK_NAME = CLIENT_BUILDER.comment("Whether to show the name of the backpack in the notification")
                .define("showBackpackName", true);

        BACKPACK_COLOR_MODE = CLIENT_BUILDER
                .comment("Color mode for backpack names (WHITE, PRIMARY, SECONDARY)")
                .defineEnum("backpackColorMode", BackpackColorMode.PRIMARY);

        CLIENT_BUILDER.pop();

        CLIENT_SPEC = CLIENT_BUILDER.build();

        COMMON_BUILDER.comment("Item Pickup Notifier Common Settings").push("common");

        WARMUP_TIME = COMMON_BUILDER
                .comment("Time in seconds to wait on login before showing notifications (Default: 10)")
                .defineInRange("warmupTime", 10, 0, 60);

        // NotificationManager compares entries with full registry ID strings, and the validator
        // admits only String elements.
        BLACKLIST = COMMON_BUILDER.comment("Item IDs to ignore (e.g. [\"minecraft:cobblestone\"])")
                .defineList("blacklist", Collections.emptyList(), obj -> obj instanceof String);

        // An empty whitelist means no restriction. A non-empty one is checked before the
        // blacklist, so an ID on both lists is still dropped.
        WHITELIST = COMMON_BUILDER.comment("If not empty, only these item IDs will be shown")
                .defineList("whitelist", Collections.emptyList(), obj -> obj instanceof String);

        COMMON_BUILDER.pop();

        COMMON_SPEC = COMMON_BUILDER.build();
    }
}
