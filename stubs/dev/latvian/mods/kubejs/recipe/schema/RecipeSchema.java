// Stand-in for KubeJS's RecipeSchema: a recipe type's keys, its constructors by argument count, its recipe factory
// and the key its unique id is built from.
package dev.latvian.mods.kubejs.recipe.schema;

import dev.latvian.mods.kubejs.recipe.KubeRecipe;
import dev.latvian.mods.kubejs.recipe.RecipeKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public class RecipeSchema {
    public final List<RecipeKey<?>> keys;
    public final Map<Integer, List<RecipeKey<?>>> constructors = new HashMap<>();
    public KubeRecipeFactory factory = new KubeRecipeFactory(Identifier.fromNamespaceAndPath("kubejs", "basic"), KubeRecipe.class, KubeRecipe::new);
    public @Nullable RecipeKey<?> uniqueIdKey;

    public RecipeSchema(RecipeKey<?>... keys) {
        this.keys = List.of(keys);
    }

    public RecipeSchema factory(KubeRecipeFactory factory) {
        this.factory = factory;
        return this;
    }

    public RecipeSchema constructor(RecipeKey<?>... keys) {
        constructors.put(keys.length, List.of(keys));
        return this;
    }

    public RecipeSchema uniqueId(RecipeKey<?> key) {
        this.uniqueIdKey = key;
        return this;
    }
}
