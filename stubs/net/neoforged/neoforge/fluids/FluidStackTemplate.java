// Stand-in for NeoForge's FluidStackTemplate: a fluid and an amount, written as {"id", "amount"}.
package net.neoforged.neoforge.fluids;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.material.Fluid;

public record FluidStackTemplate(Holder<Fluid> fluid, int amount) {
    public static final Codec<FluidStackTemplate> CODEC = Codec.of(template -> {
        var json = new JsonObject();
        json.add("id", BuiltInRegistries.FLUID.byNameCodec().encode(template.fluid.value()));
        json.addProperty("amount", template.amount);
        return json;
    }, json -> {
        var object = json.getAsJsonObject();
        var fluid = BuiltInRegistries.FLUID.byNameCodec().decode(object.get("id"));
        return new FluidStackTemplate(BuiltInRegistries.FLUID.wrapAsHolder(fluid), object.get("amount").getAsInt());
    });

    public static FluidStackTemplate fromNonEmptyStack(FluidStack stack) {
        if (stack.isEmpty()) throw new IllegalArgumentException("Empty fluid stack " + stack);
        return new FluidStackTemplate(BuiltInRegistries.FLUID.wrapAsHolder(stack.fluid()), stack.amount());
    }

    public FluidStack create() {
        return new FluidStack(fluid.value(), amount);
    }
}
