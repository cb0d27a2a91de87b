// Stand-in for Minecraft's Ingredient: one item or an item tag, as {"item": id} or {"tag": id} ("id" or "#tag" read too).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

import org.jspecify.annotations.Nullable;

public record Ingredient(@Nullable Item item, @Nullable TagKey<Item> tag) {
    public static final Codec<Ingredient> CODEC = Codec.of(ingredient -> {
        var json = new JsonObject();
        if (ingredient.tag != null) json.addProperty("tag", ingredient.tag.location().toString());
        else json.add("item", BuiltInRegistries.ITEM.byNameCodec().encode(ingredient.item));
        return json;
    }, Ingredient::read);

    private static Ingredient read(JsonElement json) {
        if (json instanceof JsonObject object) {
            json = object.has("tag") ? new JsonPrimitive("#" + object.get("tag").getAsString()) : object.get("item");
        }
        String id = json.getAsString();
        return id.startsWith("#") ? new Ingredient(null, TagKey.create(Registries.ITEM, Identifier.parse(id.substring(1))))
                : new Ingredient(BuiltInRegistries.ITEM.byNameCodec().decode(json), null);
    }
}
