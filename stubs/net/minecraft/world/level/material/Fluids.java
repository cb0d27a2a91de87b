// Stand-in for Minecraft's Fluids: the empty fluid.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Fluids {
    public static final Fluid EMPTY = BuiltInRegistries.FLUID.getValue(Identifier.withDefaultNamespace("empty"));

    private Fluids() {}
}
