// Stand-in for KubeJS's FluidWrapper: fluid stacks from script values ("minecraft:water" is a bucket, "250x minecraft:water", a Fluid).
package dev.latvian.mods.kubejs.fluid;

import com.google.gson.JsonPrimitive;

import dev.latvian.mods.rhino.type.TypeInfo;

import java.util.regex.Pattern;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;

import org.jspecify.annotations.Nullable;

public final class FluidWrapper {
    public static final TypeInfo TYPE_INFO = TypeInfo.of(FluidStack.class);
    private static final Pattern AMOUNT = Pattern.compile("(?:(\\d+)x\\s+)?(\\S+)");

    private FluidWrapper() {}

    public static FluidStack wrap(@Nullable Object from) {
        if (from instanceof Fluid fluid) return new FluidStack(fluid, 1000);
        // Here a FluidStack or null is parsed as text; KubeJS returns the stack as is and null as
        // empty.
        var matcher = AMOUNT.matcher(String.valueOf(from).strip());
        if (!matcher.matches()) throw new IllegalArgumentException("Not a fluid stack: " + from);
        var fluid = BuiltInRegistries.FLUID.byNameCodec().decode(new JsonPrimitive(matcher.group(2)));
        return new FluidStack(fluid, matcher.group(1) == null ? 1000 : Integer.parseInt(matcher.group(1)));
    }
}
