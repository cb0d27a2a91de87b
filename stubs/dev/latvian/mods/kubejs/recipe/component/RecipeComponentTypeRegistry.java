// Stand-in for KubeJS's RecipeComponentTypeRegistry: the recipe components registered, by id.
package dev.latvian.mods.kubejs.recipe.component;

import java.util.LinkedHashMap;

import net.minecraft.resources.Identifier;

public class RecipeComponentTypeRegistry extends LinkedHashMap<Identifier, RecipeComponent<?>> {
    public void unit(RecipeComponent<?> component) {
        put(component.type().identifier(), component);
    }
}
