// Stand-in for NeoForge's FluidIngredient: one fluid or a fluid tag, as {"fluid": id} or {"tag": id} ("id" or "#tag" read too).
package net.neoforged.neoforge.fluids.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;

import org.jspecify.annotations.Nullable;

public record FluidIngredient(@Nullable Fluid fluid, @Nullable TagKey<Fluid> tag) {
    public static final Codec<FluidIngredient> CODEC = Codec.of(ingredient -> {
        var json = new JsonObject();
        if (ingredient.tag != null) json.addProperty("tag", ingredient.tag.location().toString());
        else json.add("fluid", BuiltInRegistries.FLUID.byNameCodec().encode(ingredient.fluid));
        return json;
    }, FluidIngredient::read);

    private static FluidIngredient read(JsonElement json) {
        if (json instanceof JsonObject object) {
            json = object.has("tag") ? new JsonPrimitive("#" + object.get("tag").getAsString()) : object.get("fluid");
        }
        String id = json.getAsString();
        return id.startsWith("#") ? new FluidIngredient(null, TagKey.create(Registries.FLUID, Identifier.parse(id.substring(1))))
                : new FluidIngredient(BuiltInRegistries.FLUID.byNameCodec().decode(json), null);
    }

    /** The fluids it names; a tag's members are not known to this stand-in. */
    public List<Holder<Fluid>> fluids() {
        return fluid == null ? List.of() : List.of(BuiltInRegistries.FLUID.wrapAsHolder(fluid));
    }
}
