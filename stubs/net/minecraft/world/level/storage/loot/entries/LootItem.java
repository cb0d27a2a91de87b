// Stand-in for Minecraft's LootItem: a loot entry that drops one item.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;

public record LootItem(Item item) {
    public static LootItem lootTableItem(Item item) {
        return new LootItem(item);
    }

    /**
     * No weight, quality, functions or conditions are written, unlike vanilla's item entry.
     */
    public JsonObject toJson() {
        var json = new JsonObject();
        json.addProperty("type", "minecraft:item");
        json.add("name", BuiltInRegistries.ITEM.byNameCodec().encode(item));
        return json;
    }
}
