// Stand-in for the server's start.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.renvoro.stormreclamation.StormReclamation;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

import nonamecrackers2.witherstormmod.common.entity.BlockClusterEntity;
import nonamecrackers2.witherstormmod.common.entity.WitherStormEntity;

public class Main {
    /**
     * Unlike Minecraft's server entry point, this starts no server: it builds a storm from the
     * arguments, ticks deathTime from 0 to 400 and prints the drops.
     */
    public static void main(String[] args) {
        new StormReclamation();
        MinecraftServer server = new MinecraftServer();
        WitherStormEntity storm = storm(server.level, args);
        System.out.println(storm.getPersistentData());
        for (storm.deathTime = 0; storm.deathTime <= 400; storm.deathTime++) server.tick();
        drops(server.level).forEach(System.out::println);
    }

    public static WitherStormEntity storm(ServerLevel level, String... clusters) {
        WitherStormEntity storm = new WitherStormEntity(level, 0, 100, 0);
        level.m_7967_(storm);
        for (String ids : clusters) storm.consume(cluster(ids));
        return storm;
    }

    public static BlockClusterEntity cluster(String ids) {
        Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
        for (String id : ids.split(",")) {
            Item item = id.equals("minecraft:air") ? Items.f_41852_ : ForgeRegistries.ITEMS.computeIfAbsent(ResourceLocation.m_135820_(id), key -> new Item(64));
            blocks.put(new BlockPos(blocks.size(), 0, 0), new BlockState(new Block(item), item == Items.f_41852_));
        }
        return new BlockClusterEntity(blocks);
    }

    public static List<String> drops(ServerLevel level) {
        return level.m_45976_(ItemEntity.class, null).stream().map(drop -> "%d %s at %.2f %.2f %.2f".formatted(drop.stack().count(), ForgeRegistries.ITEMS.getKey(drop.stack().item()), drop.x(), drop.y(), drop.z())).toList();
    }
}
