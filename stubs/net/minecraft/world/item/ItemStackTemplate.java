// Stand-in for Minecraft's ItemStackTemplate: an item and a count, written as {"id", "count"}.
package net.minecraft.world.item;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;

public record ItemStackTemplate(Holder<Item> item, int count) {
    public static final Codec<ItemStackTemplate> CODEC = Codec.of(template -> {
        var json = new JsonObject();
        json.add("id", BuiltInRegistries.ITEM.byNameCodec().encode(template.item.value()));
        json.addProperty("count", template.count);
        return json;
    }, json -> {
        var object = json.getAsJsonObject();
        var item = BuiltInRegistries.ITEM.byNameCodec().decode(object.get("id"));
        return new ItemStackTemplate(BuiltInRegistries.ITEM.wrapAsHolder(item), object.has("count") ? object.get("count").getAsInt() : 1);
    });

    public static ItemStackTemplate fromNonEmptyStack(ItemStack stack) {
        if (stack.count() <= 0) throw new IllegalArgumentException("Empty item stack " + stack);
        return new ItemStackTemplate(BuiltInRegistries.ITEM.wrapAsHolder(stack.item()), stack.count());
    }

    public ItemStack create() {
        return new ItemStack(item.value(), count);
    }
}
