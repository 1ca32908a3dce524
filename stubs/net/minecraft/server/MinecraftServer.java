// Stand-in for Minecraft's server.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    public final ServerLevel level = new ServerLevel(false);

    public MinecraftServer() { ServerLifecycleHooks.currentServer = this; }
    public ServerLevel[] m_129785_() { return new ServerLevel[] {level}; }
    /**
     * A tick here only posts a START event and then an END server tick event.
     */
    public void tick() { for (TickEvent.Phase phase : TickEvent.Phase.values()) MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(phase)); }
}
