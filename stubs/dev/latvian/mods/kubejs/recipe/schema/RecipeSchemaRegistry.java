// Stand-in for KubeJS's recipe schema storage: the recipe namespaces, by name.
package dev.latvian.mods.kubejs.recipe.schema;

import java.util.HashMap;
import java.util.Map;

public class RecipeSchemaRegistry {
    private final Map<String, RecipeNamespace> namespaces = new HashMap<>();

    public RecipeNamespace namespace(String name) {
        return namespaces.computeIfAbsent(name, RecipeNamespace::new);
    }
}
