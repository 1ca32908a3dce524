/*
 * Drives the StormReclamation mod through the stub server: storms are built with Main.storm, fed
 * clusters through consume and ticked with MinecraftServer.tick. Each test then compares the
 * storm's persistent data or the dropped items against exact strings. The first test covers how
 * swallowed blocks are tallied and the second covers when and how they are dropped.
 */
package com.renvoro.stormreclamation;

import static org.junit.Assert.assertEquals;

import java.util.List;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.TickEvent;
import org.junit.Test;

import nonamecrackers2.witherstormmod.common.entity.WitherStormEntity;

public class StormReclamationTest {
    /**
     * One mod instance is shared by both tests, while each test gets a fresh server because JUnit
     * creates the class anew for every test method.
     */
    private static final StormReclamation MOD = new StormReclamation();
    private final MinecraftServer server = new MinecraftServer();

    @Test
    public void tallySkipsAirOthersAndBadSavedEntries() {
        WitherStormEntity storm = Main.storm(server.level, "gravel,dirt");
        var saved = storm.getPersistentData().m_128469_("StormReclamationSwallowedBlocks").m_128437_("Items", 10);
        // The saved gravel count is set to 0 and the dirt id is made invalid, so neither restored
        // entry survives. Gravel ends at 1 only from the later cluster, stone reaches 2 across two
        // clusters, and neither air nor the server object adds an entry.
        saved.m_128728_(0).m_128405_("Count", 0);
        saved.m_128728_(1).m_128359_("Id", "Bad Id");
        storm.consume(Main.cluster("stone,minecraft:air,gravel"));
        storm.consume(Main.cluster("stone"));
        storm.consume(server);
        assertEquals("{StormReclamationSwallowedBlocks={Items=[{Id=minecraft:stone, Count=2}, {Id=minecraft:gravel, Count=1}]}}", storm.getPersistentData().toString());
        // A storm on a client-side level records nothing.
        assertEquals("{}", Main.storm(new ServerLevel(true), "stone").getPersistentData().toString());
    }

    @Test
    public void releaseOnceInStacksAt340() {
        WitherStormEntity storm = Main.storm(server.level, "stone,".repeat(150) + "gravel");
        storm.deathTime = 339;
        server.tick();
        // The tick at 339 and a lone START event at 340 drop nothing; the release only appears
        // after the full tick that follows.
        storm.deathTime = 340;
        MOD.onServerTick(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        assertEquals(List.of(), Main.drops(server.level));
        server.tick();
        assertEquals("{}", storm.getPersistentData().toString());
        storm.consume(Main.cluster("stone"));
        server.tick();
        // The 150 stone split into stacks of 64, 64 and 22 near the storm. The stone consumed
        // after the release is not dropped, so the storm releases only once.
        assertEquals(List.of("64 minecraft:stone at 2.00 101.00 0.00", "64 minecraft:stone at 1.78 101.35 2.03", "22 minecraft:stone at -0.44 101.70 3.37", "1 minecraft:gravel at -3.40 101.00 2.29"), Main.drops(server.level));
    }
}
