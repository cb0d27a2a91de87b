// Stand-in for KubeJS's RecipeComponentType: the registry key of a recipe component.
package dev.latvian.mods.kubejs.recipe.component;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public interface RecipeComponentType<T> {
    static ResourceKey<RecipeComponentType<?>> key(Identifier id) {
        return new ResourceKey<>(Identifier.fromNamespaceAndPath("kubejs", "recipe_component_type"), id);
    }
}
