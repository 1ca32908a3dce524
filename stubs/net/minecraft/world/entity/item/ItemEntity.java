// Stand-in for Minecraft's dropped item.
package net.minecraft.world.entity.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;

public record ItemEntity(ServerLevel level, double x, double y, double z, ItemStack stack) {
    /**
     * Both methods are empty here.
     */
    public void m_20334_(double x, double y, double z) {}
    public void m_32060_() {}
}
