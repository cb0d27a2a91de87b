// Stand-in for KubeJS's RecipeKey: a named, typed value of a recipe, optionally with a default.
package dev.latvian.mods.kubejs.recipe;

import dev.latvian.mods.kubejs.recipe.component.ComponentRole;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponent;

import java.util.List;

import org.jspecify.annotations.Nullable;

public final class RecipeKey<T> {
    public final RecipeComponent<T> component;
    public final String name;
    public final List<String> names;
    public final ComponentRole role;
    public @Nullable T optionalValue;

    public RecipeKey(RecipeComponent<T> component, String name, ComponentRole role) {
        this.component = component;
        this.name = name;
        this.names = List.of(name);
        this.role = role;
    }

    public RecipeKey<T> optional(T value) {
        this.optionalValue = value;
        return this;
    }
}
