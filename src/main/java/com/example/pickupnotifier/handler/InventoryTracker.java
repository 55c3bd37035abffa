/*
 * Watches each player's inventory on every tick, together with the contents of carried containers
 * and of optional accessory slots, and turns changes in item counts into gain or loss
 * notifications. Each end-of-tick event builds a map of item counts per source: "Inventory" plus
 * one source per container stack. It adds sources seen within the last 100 ticks from a cache,
 * then compares the result with the player's previous snapshot. Differences are gathered as
 * pending changes and flushed once they settle. They are then shown locally on the client or sent
 * to the player in a packet from the server. All state sits in static maps keyed by player UUID
 * and is cleared through forgetPlayer on logout; a player's first tracked tick only stores a
 * snapshot and starts a warmup during which nothing is reported.
 */
package com.example.pickupnotifier.handler;

import com.example.pickupnotifier.config.ModConfig;
import com.example.pickupnotifier.gui.NotificationManager;
import com.example.pickupnotifier.network.PacketHandler;
import com.example.pickupnotifier.network.S2CNotificationPacket;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "pickupnotifier", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class InventoryTracker {
    /**
     * Per player, the last counts per source id; a source id is "Inventory" or a container stack's
     * display name, optionally followed by "::" and its contents UUID.
     */
    private static final Map<UUID, Map<String, Map<Item, Integer>>> playerSnapshots = new HashMap<>();
    /**
     * Membership here, not presence in playerSnapshots, decides whether the next tick takes the
     * first snapshot and starts warmup.
     */
    private static final Set<UUID> initializedPlayers = new HashSet<>();
    /**
     * Set from outside; while true, the client side skips its own tracking in onPlayerTick.
     */
    private static boolean serverModFound = false;
    /**
     * Remaining warmup ticks per player; the entry is removed once it has counted down to zero.
     */
    private static final Map<UUID, Integer> warmupTimers = new HashMap<>();
    /**
     * Last known contents and last-seen tick of each source, so a container missing from one scan
     * is not reported as emptied.
     */
    private static final Map<UUID, Map<String, CachedSource>> sourceCache = new HashMap<>();
    /**
     * Deltas gathered per player, source and item, waiting to be flushed as notifications.
     */
    private static final Map<UUID, Map<String, Map<Item, PendingChange>>> pendingChanges = new HashMap<>();

    public static void setServerModFound(boolean found) { serverModFound = found; }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Tick events fire in both phases; keeping only END makes each tick count once.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        // The flag read here picks, in processNotification, between local display and sending a
        // packet.
        boolean isClientSide = player.m_9236_().f_46443_;
        // On the client only its own player is tracked, and only while the server sends no notices
        if (isClientSide && (serverModFound || !player.m_7578_())) return;
        handleTracking(player, isClientSide);
    }

    /**
     * Logout drops every per-player entry, so a later login starts again with a first snapshot and
     * warmup.
     */
    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) { forgetPlayer(event.getEntity().m_20148_()); }

    // A player who joins again is warmed up afresh rather than compared with the inventory it left with
    public static void forgetPlayer(UUID uuid) {
        playerSnapshots.remove(uuid);
        initializedPlayers.remove(uuid);
        warmupTimers.remove(uuid);
        sourceCache.remove(uuid);
        pendingChanges.remove(uuid);
    }

    private static void handleTracking(Player player, boolean isClientSide) {
        UUID uuid = player.m_20148_();
        // Built fresh every tick and stored as the snapshot at the end, so it is the next tick's
        // previous state.
        Map<String, Map<Item, Integer>> currentStates = new HashMap<>();
        Map<String, Integer> currentColors = new HashMap<>();
        Map<String, Integer> currentSecondaryColors = new HashMap<>();
        // Only "Inventory" gets preset colors; other sources get a color only when their stack
        // carries a borderColor or clothColor tag, and addPendingChange falls back to 0xFFFFFF
        // otherwise.
        currentColors.put("Inventory", 0xFFFFFF);
        currentSecondaryColors.put("Inventory", 0xFFFFFF);
        Set<String> processedSources = new HashSet<>();

        Map<Item, Integer> mainInv = new HashMap<>();
        // Every slot counts into mainInv, so a container stack counts once as an item of
        // "Inventory" and again through its own contents source.
        for(int i=0; i<player.m_150109_().m_6643_(); i++) {
            scanStack(player.m_150109_().m_8020_(i), currentStates, mainInv, currentColors, currentSecondaryColors, processedSources);
        }
        // The extra stack read from f_36096_ is scanned too whenever that field is set.
        if (player.f_36096_ != null) scanStack(player.f_36096_.m_142621_(), currentStates, mainInv, currentColors, currentSecondaryColors, processedSources);
        // The loaded checks keep the reflective lookups in scanCurios and scanAccessories from
        // running when those mods are absent.
        if (ModList.get().isLoaded("curios")) scanCurios(player, currentStates, mainInv, currentColors, currentSecondaryColors, processedSources);
        if (ModList.get().isLoaded("accessories")) scanAccessories(player, currentStates, mainInv, currentColors, currentSecondaryColors, processedSources);
        currentStates.put("Inventory", mainInv);

        long currentTick = player.m_9236_().m_46467_();
        // Sources missing this tick keep their last known contents for up to 100 ticks
        Map<String, CachedSource> playerCache = sourceCache.computeIfAbsent(uuid, k -> new HashMap<>());
        for (Map.Entry<String, Map<Item, Integer>> entry : currentStates.entrySet()) {
            playerCache.put(entry.getKey(), new CachedSource(entry.getValue(), currentTick));
        }
        Iterator<Map.Entry<String, CachedSource>> cacheIt = playerCache.entrySet().iterator();
        while (cacheIt.hasNext()) {
            Map.Entry<String, CachedSource> entry = cacheIt.next();
            String sourceName = entry.getKey();
            CachedSource cached = entry.getValue();
            // A source last seen at tick 1000 is still used through tick 1100 and dropped at tick
            // 1101, where the gap of 101 exceeds 100.
            if (currentTick - cached.lastSeenTick > 100) {
                cacheIt.remove();
                continue;
            }
            if (!currentStates.containsKey(sourceName)) {
                // A copy is used so that later writes to this tick's state cannot alter the cached
                // contents.
                currentStates.put(sourceName, new HashMap<>(cached.items));
            }
        }

        // The first tick only records a baseline; with WARMUP_TIME 5 the timer starts at 100
        // ticks.
        if (!initializedPlayers.contains(uuid)) {
            playerSnapshots.put(uuid, currentStates);
            initializedPlayers.add(uuid);
            warmupTimers.put(uuid, ModConfig.WARMUP_TIME.get() * 20);
            return;
        }

        // During warmup the snapshot follows the inventory each tick with nothing reported; the
        // tick that finds zero removes the timer and goes straight on to comparing.
        if (warmupTimers.containsKey(uuid)) {
            int ticks = warmupTimers.get(uuid);
            if (ticks > 0) {
                warmupTimers.put(uuid, ticks - 1);
                playerSnapshots.put(uuid, currentStates);
                return;
            } else warmupTimers.remove(uuid);
        }

        Map<String, Map<Item, Integer>> previousStates = playerSnapshots.getOrDefault(uuid, new HashMap<>());
        // The union of old and new source ids lets both added and vanished sources be compared.
        Set<String> allSources = new HashSet<>();
        allSources.addAll(currentStates.keySet());
        allSources.addAll(previousStates.keySet());
        Map<String, Map<Item, PendingChange>> playerPending = pendingChanges.computeIfAbsent(uuid, k -> new HashMap<>());

        for (String sourceId : allSources) {
            boolean isInventory = sourceId.equals("Inventory");
            boolean isNewSource = !previousStates.containsKey(sourceId);
            // A source absent from the previous snapshot is skipped unless it is "Inventory", so a
            // newly carried filled container shows up as its own item in "Inventory" rather than
            // as gains for all its contents; it joins the snapshot at the end, so later changes to
            // it are reported.
            if (isNewSource && !isInventory) continue;

            Map<Item, Integer> curItems = currentStates.getOrDefault(sourceId, new HashMap<>());
            Map<Item, Integer> prevItems = previousStates.getOrDefault(sourceId, new HashMap<>());

            // With 3 in the previous state and 5 now, the delta is +2; unchanged counts add
            // nothing.
            for (Map.Entry<Item, Integer> entry : curItems.entrySet()) {
                Item item = entry.getKey();
                int cur = entry.getValue();
                int prev = prevItems.getOrDefault(item, 0);
                int delta = cur - prev;
                if (delta != 0) addPendingChange(playerPending, sourceId, item, delta, currentTick, currentColors, currentSecondaryColors);
            }
            // Items missing entirely from the current counts are reported as losing their whole
            // previous count.
            for (Map.Entry<Item, Integer> entry : prevItems.entrySet()) {
                Item item = entry.getKey();
                if (!curItems.containsKey(item)) {
                    addPendingChange(playerPending, sourceId, item, -entry.getValue(), currentTick, currentColors, currentSecondaryColors);
                }
            }
        }

        // The flush covers every pending change, including those added on earlier ticks.
        Iterator<Map.Entry<String, Map<Item, PendingChange>>> sourceIt = playerPending.entrySet().iterator();
        while (sourceIt.hasNext()) {
            Map.Entry<String, Map<Item, PendingChange>> sourceEntry = sourceIt.next();
            Map<Item, PendingChange> itemMap = sourceEntry.getValue();
            Iterator<Map.Entry<Item, PendingChange>> itemIt = itemMap.entrySet().iterator();
            while (itemIt.hasNext()) {
                Map.Entry<Item, PendingChange> entry = itemIt.next();
                Item item = entry.getKey();
                PendingChange pending = entry.getValue();
                long ticksSinceLastUpdate = currentTick - pending.lastUpdateTick;
                long ticksSinceFirstUpdate = currentTick - pending.firstUpdateTick;
                // Flush once the change is quiet for 10 ticks or has been pending for 40
                if (ticksSinceLastUpdate >= 10 || ticksSinceFirstUpdate >= 40) {
                    // Deltas that cancel out within the window, such as dropping an item and
                    // picking it back up, are removed without any notification; the source name is
                    // shown without its UUID suffix.
                    if (pending.totalDelta != 0) processNotification(player, item, Math.abs(pending.totalDelta), pending.totalDelta > 0 ? NotificationManager.Type.GAIN : NotificationManager.Type.LOSS, stripUuid(pending.source), pending.color, pending.secColor, isClientSide);
                    itemIt.remove();
                }
            }
            // Source maps left empty are removed so the flush loop does not keep visiting them.
            if (itemMap.isEmpty()) sourceIt.remove();
        }
        // Stored only after the comparison, so this tick's counts become the baseline for the next
        // tick.
        playerSnapshots.put(uuid, currentStates);
    }

    private static void addPendingChange(Map<String, Map<Item, PendingChange>> playerPending, String sourceId, Item item, int delta, long currentTick, Map<String, Integer> colors, Map<String, Integer> secColors) {
        // Entries are created on demand; a new PendingChange starts both its first and last tick
        // at the current tick.
        Map<Item, PendingChange> sourcePending = playerPending.computeIfAbsent(sourceId, k -> new HashMap<>());
        PendingChange pending = sourcePending.computeIfAbsent(item, k -> new PendingChange(currentTick));
        pending.totalDelta += delta;
        pending.lastUpdateTick = currentTick;
        // Only a new entry has no source, so the first delta fixes the source name and colors and
        // later deltas only add to the total and move lastUpdateTick.
        if (pending.source == null) {
            pending.source = sourceId;
            pending.color = colors.getOrDefault(sourceId, 0xFFFFFF);
            pending.secColor = secColors.getOrDefault(sourceId, 0xFFFFFF);
        }
    }

    /**
     * The client adds the notice to its own NotificationManager; the server sends the item's
     * registry name in a packet, and only when the player is a ServerPlayer.
     */
    private static void processNotification(Player player, Item item, int count, NotificationManager.Type type, String source, int color, int secondaryColor, boolean isClientSide) {
        if (isClientSide) {
            NotificationManager.addNotification(item, count, type, source, color, secondaryColor);
        } else {
            // Logic for the server
            if (player instanceof ServerPlayer serverPlayer) {
                String registryName = ForgeRegistries.ITEMS.getKey(item).toString();
                PacketHandler.sendToPlayer(
                    new S2CNotificationPacket(registryName, count, type, source, color, secondaryColor), 
                    serverPlayer
                );
            }
        }
    }

    /**
     * "Pack::1234" becomes "Pack"; the part before the first "::" is kept and names without "::"
     * pass through unchanged.
     */
    private static String stripUuid(String source) { return source.contains("::") ? source.split("::")[0] : source; }
    
    /**
     * Empty stacks add nothing; every other stack counts into mainInv before the registry check,
     * so an item without a registry name still counts in "Inventory" but never becomes a source.
     */
    private static void scanStack(ItemStack stack, Map<String, Map<Item, Integer>> currentStates, Map<Item, Integer> mainInv, Map<String, Integer> currentColors, Map<String, Integer> currentSecondaryColors, Set<String> processedSources) {
        if (stack.m_41619_()) return;
        Item item = stack.m_41720_();
        mainInv.put(item, mainInv.getOrDefault(item, 0) + stack.m_41613_());
        ResourceLocation name = ForgeRegistries.ITEMS.getKey(item);
        if (name == null) return;
        // The display name is the source id, so two containers with the same name and no
        // contentsUuid have their contents summed into one map.
        String sourceId = stack.m_41786_().getString();
        if (stack.m_41782_()) {
            CompoundTag rootTag = stack.m_41783_();
            // The UUID suffix must be added before the colors are stored, because the color maps
            // are read with the full source id.
            if (rootTag.m_128403_("contentsUuid")) sourceId += "::" + rootTag.m_128342_("contentsUuid").toString();
            if (rootTag.m_128425_("borderColor", 99)) {
                int borderColor = rootTag.m_128451_("borderColor");
                currentColors.put(sourceId, borderColor);
            }
            if (rootTag.m_128425_("clothColor", 99)) {
                int clothColor = rootTag.m_128451_("clothColor");
                currentSecondaryColors.put(sourceId, clothColor);
            }
        }
        // A UUID-suffixed container met twice in one scan has its contents counted only once,
        // although both stacks were already added to mainInv above.
        if (sourceId.contains("::")) {
            if (processedSources.contains(sourceId)) return;
            processedSources.add(sourceId);
        }
        // An effectively final copy is needed because the lambda below captures it.
        String finalSourceId = sourceId;
        stack.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
            // A handler with no slots creates no source entry; otherwise every non-empty slot adds
            // its count to the source's map.
            if (handler.getSlots() > 0) {
                Map<Item, Integer> backpackInv = currentStates.computeIfAbsent(finalSourceId, k -> new HashMap<>());
                for (int j = 0; j < handler.getSlots(); j++) {
                    ItemStack bStack = handler.getStackInSlot(j);
                    if (!bStack.m_41619_()) {
                        Item bItem = bStack.m_41720_();
                        backpackInv.put(bItem, backpackInv.getOrDefault(bItem, 0) + bStack.m_41613_());
                    }
                }
            }
        });
        // Stacks from the sophisticatedbackpacks namespace also have their stored item lists read
        // from the tag, and these counts go into the same source map as the handler counts.
        if (name.m_135827_().equals("sophisticatedbackpacks")) {
            CompoundTag tag = stack.m_41783_();
            if (tag != null && tag.m_128441_("data")) {
                CompoundTag data = tag.m_128469_("data");
                if (data.m_128441_("contents")) processNbtItems(data.m_128437_("contents", 10), currentStates, finalSourceId);
                if (data.m_128441_("inventory")) {
                    CompoundTag inv = data.m_128469_("inventory");
                    if (inv.m_128441_("Items")) processNbtItems(inv.m_128437_("Items", 10), currentStates, finalSourceId);
                }
                if (data.m_128441_("storage")) {
                    CompoundTag storage = data.m_128469_("storage");
                    if (storage.m_128441_("Items")) processNbtItems(storage.m_128437_("Items", 10), currentStates, finalSourceId);
                }
            }
        }
    }

    /**
     * Each list entry is turned into a stack on its own; an entry that throws is skipped and the
     * rest are still read.
     */
    private static void processNbtItems(ListTag items, Map<String, Map<Item, Integer>> currentStates, String source) {
        if (items == null) return;
        // The source map is created even when the list has no usable entries, so the source
        // appears with no items.
        Map<Item, Integer> backpackInv = currentStates.computeIfAbsent(source, k -> new HashMap<>());
        for (int i = 0; i < items.size(); i++) {
            try {
                ItemStack bStack = ItemStack.m_41712_(items.m_128728_(i));
                if (!bStack.m_41619_()) {
                    Item bItem = bStack.m_41720_();
                    backpackInv.put(bItem, backpackInv.getOrDefault(bItem, 0) + bStack.m_41613_());
                }
            } catch (Exception ignored) {}
        }
    }

    /**
     * Every step goes through reflection; any failure ends the scan silently, and stacks already
     * scanned keep their counts.
     */
    private static void scanCurios(Player player, Map<String, Map<Item, Integer>> currentStates, Map<Item, Integer> mainInv, Map<String, Integer> currentColors, Map<String, Integer> currentSecondaryColors, Set<String> processedSources) {
        try {
            Class<?> apiClass = Class.forName("top.theillusivec4.curios.api.CuriosApi");
            Object helper = apiClass.getMethod("getCuriosHelper").invoke(null);
            Object lazyOptional = helper.getClass().getMethod("getCuriosHandler", LivingEntity.class).invoke(helper, player);
            Object optionalResult = lazyOptional.getClass().getMethod("resolve").invoke(lazyOptional);
            // Slots are read only when resolve returns an Optional holding a handler.
            if (optionalResult instanceof Optional) {
                ((Optional<?>) optionalResult).ifPresent(handler -> {
                    try {
                        Map<?, ?> curioMap = (Map<?, ?>) handler.getClass().getMethod("getCurios").invoke(handler);
                        for (Map.Entry<?, ?> entry : curioMap.entrySet()) {
                            Object slotHandler = entry.getValue();
                            Object stacksHandler = slotHandler.getClass().getMethod("getStacks").invoke(slotHandler);
                            int slots = (Integer) stacksHandler.getClass().getMethod("getSlots").invoke(stacksHandler);
                            for (int i = 0; i < slots; i++) {
                                ItemStack stack = (ItemStack) stacksHandler.getClass().getMethod("getStackInSlot", int.class).invoke(stacksHandler, i);
                                scanStack(stack, currentStates, mainInv, currentColors, currentSecondaryColors, processedSources);
                            }
                        }
                    } catch (Exception ignored) {}
                });
            }
        } catch (Exception ignored) {}
    }

    /**
     * Two result shapes are handled: an Optional capability scans every container, while any other
     * non-null result is used as the capability itself and only its "back" container is scanned.
     */
    private static void scanAccessories(Player player, Map<String, Map<Item, Integer>> currentStates, Map<Item, Integer> mainInv, Map<String, Integer> currentColors, Map<String, Integer> currentSecondaryColors, Set<String> processedSources) {
        try {
            Class<?> capabilityClass = Class.forName("io.wispforest.accessories.api.AccessoriesCapability");
            Object capabilityOptional = capabilityClass.getMethod("get", LivingEntity.class).invoke(null, player);
            if (capabilityOptional instanceof Optional) {
                ((Optional<?>) capabilityOptional).ifPresent(capability -> {
                    try {
                        Object containers = capability.getClass().getMethod("getContainers").invoke(capability);
                        if (containers instanceof Map<?, ?> containersMap) {
                            for (Map.Entry<?, ?> entry : containersMap.entrySet()) {
                                Object container = entry.getValue();
                                Object accessories = container.getClass().getMethod("getAccessories").invoke(container);
                                int slots = (Integer) accessories.getClass().getMethod("getSlots").invoke(accessories);
                                for (int i = 0; i < slots; i++) {
                                    ItemStack stack = (ItemStack) accessories.getClass().getMethod("getStackInSlot", int.class).invoke(accessories, i);
                                    scanStack(stack, currentStates, mainInv, currentColors, currentSecondaryColors, processedSources);
                                }
                            }
                        }
                    } catch (Exception ignored) {}
                });
            } else if (capabilityOptional != null) {
                try {
                    Object containers = capabilityOptional.getClass().getMethod("getContainers").invoke(capabilityOptional);
                    if (containers instanceof Map<?, ?> containersMap) {
                        for (Map.Entry<?, ?> entry : containersMap.entrySet()) {
                            String slotId = entry.getKey().toString();
                            if ("back".equals(slotId)) {
                                Object container = entry.getValue();
                                Object accessories = container.getClass().getMethod("getAccessories").invoke(container);
                                int slots = 0;
                                // Size method names are tried in order; if the last one is also
                                // missing, its exception reaches the outer catch and the scan of
                                // this capability stops.
                                try { slots = (Integer) accessories.getClass().getMethod("getContainerSize").invoke(accessories); } 
                                catch (NoSuchMethodException e1) {
                                    try { slots = (Integer) accessories.getClass().getMethod("m_6643_").invoke(accessories); }
                                    catch (NoSuchMethodException e2) {
                                        try { slots = (Integer) accessories.getClass().getMethod("size").invoke(accessories); }
                                        catch (NoSuchMethodException e3) { slots = (Integer) accessories.getClass().getMethod("getSlots").invoke(accessories); }
                                    }
                                }
                                for (int i=0; i<slots; i++) {
                                    // Starts from the empty stack; each lookup below replaces it
                                    // when its method exists.
                                    ItemStack stack = ItemStack.f_41583_;
                                    try { stack = (ItemStack) accessories.getClass().getMethod("getItem", int.class).invoke(accessories, i); }
                                    catch (NoSuchMethodException e1) {
                                        try { stack = (ItemStack) accessories.getClass().getMethod("m_8020_", int.class).invoke(accessories, i); }
                                        catch (NoSuchMethodException e2) { stack = (ItemStack) accessories.getClass().getMethod("getStackInSlot", int.class).invoke(accessories, i); }
                                    }
                                    scanStack(stack, currentStates, mainInv, currentColors, currentSecondaryColors, processedSources);
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {}
            }
        } catch (Exception ignored) {}
    }

    /**
     * firstUpdateTick is fixed at creation, while lastUpdateTick moves with every added delta;
     * both drive the flush timing.
     */
    private static class PendingChange {
        int totalDelta = 0; long firstUpdateTick; long lastUpdateTick; String source; int color; int secColor;
        PendingChange(long tick) { this.firstUpdateTick = tick; this.lastUpdateTick = tick; }
    }
    /**
     * The counts are copied at construction, so the cached contents stay fixed while the tick's
     * maps change.
     */
    private static class CachedSource {
        final Map<Item, Integer> items; final long lastSeenTick;
        CachedSource(Map<Item, Integer> items, long tick) { this.items = new HashMap<>(items); this.lastSeenTick = tick; }
    }
}
