// Stand-in for Forge's item registry.
package net.minecraftforge.registries;

import java.util.HashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/**
 * A plain mutable map here, unlike Forge's registry.
 */
public class ForgeRegistries extends HashMap<ResourceLocation, Item> {
    public static final ForgeRegistries ITEMS = new ForgeRegistries();

    public Item getValue(ResourceLocation id) { return get(id); }
    public ResourceLocation getKey(Item item) { return keySet().stream().filter(id -> get(id) == item).findFirst().orElse(null); }
}
