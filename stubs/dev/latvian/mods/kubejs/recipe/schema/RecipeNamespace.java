// Stand-in for KubeJS's RecipeNamespace: one namespace's recipe schemas, by type name.
package dev.latvian.mods.kubejs.recipe.schema;

import java.util.LinkedHashMap;

import net.minecraft.resources.Identifier;

public class RecipeNamespace extends LinkedHashMap<String, RecipeSchemaType> {
    public final String name;

    public RecipeNamespace(String name) {
        this.name = name;
    }

    public RecipeSchemaType register(String type, RecipeSchema schema) {
        var schemaType = new RecipeSchemaType(Identifier.fromNamespaceAndPath(name, type), schema);
        put(type, schemaType);
        return schemaType;
    }
}
