// Stand-in for KubeJS's FluidMatch: a match against a fluid stack.
package dev.latvian.mods.kubejs.recipe.match;

import dev.latvian.mods.kubejs.recipe.filter.RecipeMatchContext;

import net.neoforged.neoforge.fluids.FluidStack;

public interface FluidMatch extends ReplacementMatch {
    boolean matches(RecipeMatchContext cx, FluidStack fluid, boolean exact);
}
