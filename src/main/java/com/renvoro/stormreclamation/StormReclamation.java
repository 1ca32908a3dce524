/*
 * Tallies, per wither storm, the items matching the blocks it swallows, then drops them as item
 * stacks once that storm is far enough into dying. onConsume reads the tally from the storm's
 * persistent data with readCounts, adds the consumed cluster's blocks, and stores it back with
 * writeCounts. On each server tick, onServerTick scans every level and passes a dying storm's
 * tally to release once, then deletes the stored tag. RELEASED is a static set held only in
 * memory.
 */
package com.renvoro.stormreclamation;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

import nonamecrackers2.witherstormmod.api.common.event.WitherStormConsumeEvent;
import nonamecrackers2.witherstormmod.common.entity.BlockClusterEntity;
import nonamecrackers2.witherstormmod.common.entity.WitherStormEntity;

@Mod(StormReclamation.MODID)
public class StormReclamation {
    public static final String MODID = "stormreclamation";

    private static final String ROOT_TAG = "StormReclamationSwallowedBlocks";
    private static final String ITEMS_TAG = "Items";
    // Storms whose swallowed blocks have already been dropped
    private static final Set<UUID> RELEASED = new HashSet<>();

    public StormReclamation() {
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Only consumed BlockClusterEntity instances are counted, and nothing is done when
     * storm.f_19853_.f_46443_ is set.
     */
    @SubscribeEvent
    public void onConsume(WitherStormConsumeEvent event) {
        if (!(event.getConsumedEntity() instanceof BlockClusterEntity cluster)) {
            return;
        }

        WitherStormEntity storm = event.getEntity();
        if (storm.f_19853_.f_46443_) {
            return;
        }

        // Tally one item per swallowed block in the storm's persistent data
        Map<ResourceLocation, Integer> counts = readCounts(storm);
        // Each block adds one to its item's count, skipping states where m_60795_ holds, items
        // equal to Items.f_41852_ and items with no registry key. Three stone and two dirt blocks
        // over a stored stone count of 4 leave stone at 7 and dirt at 2.
        for (Map.Entry<BlockPos, BlockState> entry : cluster.getBlocks().entrySet()) {
            BlockState state = entry.getValue();
            if (state.m_60795_()) {
                continue;
            }

            Item item = state.m_60734_().m_5456_();
            if (item == Items.f_41852_) {
                continue;
            }

            ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
            if (id == null) {
                continue;
            }

            counts.merge(id, 1, Integer::sum);
        }

        // The whole merged map is written back, because writeCounts replaces the stored tag rather
        // than adding to it.
        writeCounts(storm, counts);
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) {
            return;
        }

        for (ServerLevel level : server.m_129785_()) {
            // The box spans ±30,000,000 on both horizontal axes and the level's vertical bounds,
            // so the search is not limited to any area.
            AABB all = new AABB(-30_000_000, level.m_141937_(), -30_000_000, 30_000_000, level.m_151558_(), 30_000_000);
            for (WitherStormEntity storm : level.m_45976_(WitherStormEntity.class, all)) {
                // Release once the death animation has progressed far enough
                if (storm.getDeathTime() < 340 || !RELEASED.add(storm.m_20148_())) {
                    // RELEASED.add returns false for a UUID already present, so a storm seen again
                    // on later ticks is not released twice.
                    continue;
                }

                Map<ResourceLocation, Integer> counts = readCounts(storm);
                if (!counts.isEmpty()) {
                    release(storm, counts);
                }
                // The tag is removed even when the map was empty, leaving nothing for a later
                // readCounts to drop again.
                storm.getPersistentData().m_128473_(ROOT_TAG);
            }
        }
    }

    /**
     * Splits each count into stacks of at most item.m_41459_(); with a cap of 64, a count of 100
     * becomes 64 then 36.
     */
    private static void release(WitherStormEntity storm, Map<ResourceLocation, Integer> counts) {
        // index runs across all items, not per item, so every stack gets its own spot on the
        // spiral.
        int index = 0;
        for (Map.Entry<ResourceLocation, Integer> entry : counts.entrySet()) {
            Item item = ForgeRegistries.ITEMS.getValue(entry.getKey());
            if (item == null || item == Items.f_41852_) {
                continue;
            }

            int remaining = entry.getValue();
            while (remaining > 0) {
                int amount = Math.min(remaining, item.m_41459_());
                // Scatter stacks in a spiral around the storm
                double angle = index * 0.85D;
                // The radius cycles through eight rings from 2.0 to 6.9; index 1 lands at angle
                // 0.85, radius 2.7 and 1.35 above the storm.
                double radius = 2.0D + (index % 8) * 0.7D;
                ItemEntity drop = new ItemEntity(storm.f_19853_, storm.m_20185_() + Math.cos(angle) * radius, storm.m_20186_() + 1.0D + (index % 3) * 0.35D, storm.m_20189_() + Math.sin(angle) * radius, new ItemStack(item, amount));
                drop.m_20334_(Math.cos(angle) * 0.12D, 0.18D, Math.sin(angle) * 0.12D);
                drop.m_32060_();
                storm.f_19853_.m_7967_(drop);
                remaining -= amount;
                index++;
            }
        }
    }

    /**
     * Returns an empty map unless ROOT_TAG holds a compound (tag type 10); LinkedHashMap keeps the
     * list order.
     */
    private static Map<ResourceLocation, Integer> readCounts(WitherStormEntity storm) {
        Map<ResourceLocation, Integer> result = new LinkedHashMap<>();
        CompoundTag data = storm.getPersistentData();
        if (!data.m_128425_(ROOT_TAG, 10)) {
            return result;
        }

        ListTag list = data.m_128469_(ROOT_TAG).m_128437_(ITEMS_TAG, 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            ResourceLocation id = ResourceLocation.m_135820_(tag.m_128461_("Id"));
            int count = tag.m_128451_("Count");
            // A repeated Id keeps the last count read.
            if (id != null && count > 0) {
                result.put(id, count);
            }
        }
        return result;
    }

    /**
     * Builds a fresh Items list of Id/Count pairs in map order and stores it under ROOT_TAG,
     * replacing any earlier tally.
     */
    private static void writeCounts(WitherStormEntity storm, Map<ResourceLocation, Integer> counts) {
        CompoundTag root = new CompoundTag();
        ListTag list = new ListTag();
        for (Map.Entry<ResourceLocation, Integer> entry : counts.entrySet()) {
            CompoundTag tag = new CompoundTag();
            tag.m_128359_("Id", entry.getKey().toString());
            tag.m_128405_("Count", entry.getValue());
            list.add(tag);
        }
        root.m_128365_(ITEMS_TAG, list);
        storm.getPersistentData().m_128365_(ROOT_TAG, root);
    }
}
