// Stand-in for the Wither Storm mod's storm entity.
package nonamecrackers2.witherstormmod.common.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.MinecraftForge;

import nonamecrackers2.witherstormmod.api.common.event.WitherStormConsumeEvent;

public class WitherStormEntity {
    public final ServerLevel f_19853_;
    public int deathTime;
    /**
     * Coordinates are fixed at construction here, whereas a Minecraft entity's position changes as
     * it moves.
     */
    private final double x, y, z;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag data = new CompoundTag();

    public WitherStormEntity(ServerLevel level, double x, double y, double z) { f_19853_ = level; this.x = x; this.y = y; this.z = z; }
    public UUID m_20148_() { return uuid; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public CompoundTag getPersistentData() { return data; }
    public int getDeathTime() { return deathTime; }
    public void consume(Object entity) { MinecraftForge.EVENT_BUS.post(new WitherStormConsumeEvent(this, entity)); }
}
