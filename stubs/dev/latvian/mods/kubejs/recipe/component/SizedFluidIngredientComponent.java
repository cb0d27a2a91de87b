// Stand-in for KubeJS's sized fluid ingredient recipe component.
package dev.latvian.mods.kubejs.recipe.component;

import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

public interface SizedFluidIngredientComponent {
    RecipeComponent<SizedFluidIngredient> SIZED_FLUID_INGREDIENT = new SimpleRecipeComponent<>("sized_fluid_ingredient", SizedFluidIngredient.CODEC, SizedFluidIngredient.class);
}
