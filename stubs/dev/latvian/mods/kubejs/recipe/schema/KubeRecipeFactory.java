// Stand-in for KubeJS's KubeRecipeFactory: makes a schema's recipe objects.
package dev.latvian.mods.kubejs.recipe.schema;

import dev.latvian.mods.kubejs.recipe.KubeRecipe;

import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

public record KubeRecipeFactory(Identifier id, Class<?> recipeType, Supplier<? extends KubeRecipe> factory) {
    public KubeRecipe create() {
        return factory.get();
    }
}
