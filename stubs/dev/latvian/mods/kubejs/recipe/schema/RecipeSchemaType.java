// Stand-in for KubeJS's RecipeSchemaType: a schema registered under a recipe type id.
package dev.latvian.mods.kubejs.recipe.schema;

import net.minecraft.resources.Identifier;

public class RecipeSchemaType {
    public final Identifier id;
    public final RecipeSchema schema;

    public RecipeSchemaType(Identifier id, RecipeSchema schema) {
        this.id = id;
        this.schema = schema;
    }
}
