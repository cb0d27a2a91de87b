// Stand-in for NeoForge's SizedFluidIngredient: a fluid ingredient and an amount, as {"ingredient", "amount"}.
package net.neoforged.neoforge.fluids.crafting;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

public record SizedFluidIngredient(FluidIngredient ingredient, int amount) {
    public static final Codec<SizedFluidIngredient> CODEC = Codec.of(sized -> {
        var json = new JsonObject();
        json.add("ingredient", FluidIngredient.CODEC.encode(sized.ingredient));
        json.addProperty("amount", sized.amount);
        return json;
    }, json -> {
        var object = json.getAsJsonObject();
        return new SizedFluidIngredient(FluidIngredient.CODEC.decode(object.get("ingredient")), object.get("amount").getAsInt());
    });
}
