// Stand-in for KubeJS's KubeJSPlugin: the hooks KubeJS calls on each plugin named in a kubejs.plugins.txt.
package dev.latvian.mods.kubejs.plugin;

import com.google.gson.JsonElement;

import dev.latvian.mods.kubejs.event.EventGroupRegistry;
import dev.latvian.mods.kubejs.generator.KubeDataGenerator;
import dev.latvian.mods.kubejs.recipe.RecipesKubeEvent;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponentTypeRegistry;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchemaRegistry;
import dev.latvian.mods.kubejs.registry.BuilderTypeRegistry;
import dev.latvian.mods.kubejs.script.BindingRegistry;

import java.util.Map;

import net.minecraft.resources.Identifier;

public interface KubeJSPlugin {
    default void registerBuilderTypes(BuilderTypeRegistry registry) {}

    default void registerEvents(EventGroupRegistry registry) {}

    default void registerBindings(BindingRegistry bindings) {}

    default void initStartup() {}

    default void registerRecipeComponents(RecipeComponentTypeRegistry registry) {}

    default void registerRecipeSchemas(RecipeSchemaRegistry registry) {}

    default void generateData(KubeDataGenerator generator) {}

    default void beforeRecipeLoading(RecipesKubeEvent event, Map<Identifier, JsonElement> recipeJsons) {}
}
