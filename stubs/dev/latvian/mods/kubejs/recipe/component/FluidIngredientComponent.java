// Stand-in for KubeJS's fluid ingredient recipe component.
package dev.latvian.mods.kubejs.recipe.component;

import net.neoforged.neoforge.fluids.crafting.FluidIngredient;

public interface FluidIngredientComponent {
    RecipeComponent<FluidIngredient> FLUID_INGREDIENT = new SimpleRecipeComponent<>("fluid_ingredient", FluidIngredient.CODEC, FluidIngredient.class);
}
