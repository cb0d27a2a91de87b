// Stand-in for KubeJS's ingredient recipe component.
package dev.latvian.mods.kubejs.recipe.component;

import net.minecraft.world.item.crafting.Ingredient;

public interface IngredientComponent {
    RecipeComponent<Ingredient> INGREDIENT = new SimpleRecipeComponent<>("ingredient", Ingredient.CODEC, Ingredient.class);
}
