// Stand-in for KubeJS's recipes event: scripts make recipes of the registered schemas and remove or replace
// them by output; the recipes this event made are then written into the recipe map.
package dev.latvian.mods.kubejs.recipe;

import com.google.gson.JsonElement;

import dev.latvian.mods.kubejs.event.KubeEvent;
import dev.latvian.mods.kubejs.recipe.component.UniqueIdBuilder;
import dev.latvian.mods.kubejs.recipe.filter.RecipeMatchContext;
import dev.latvian.mods.kubejs.recipe.match.FluidMatch;
import dev.latvian.mods.kubejs.recipe.match.ItemMatch;
import dev.latvian.mods.kubejs.recipe.match.ReplacementMatchInfo;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchemaRegistry;
import dev.latvian.mods.rhino.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.fluids.FluidStack;

public class RecipesKubeEvent implements KubeEvent, RecipeScriptContext, RecipeMatchContext {
    public final RecipeSchemaRegistry recipeSchemaStorage;
    private final Context cx;
    private final List<KubeRecipe> recipes = new ArrayList<>();

    public RecipesKubeEvent(RecipeSchemaRegistry recipeSchemaStorage, Context cx) {
        this.recipeSchemaStorage = recipeSchemaStorage;
        this.cx = cx;
    }

    @Override
    public Context cx() {
        return cx;
    }

    /** A script's {@code event.recipes.<namespace>.<type>(args...)}, the type given as {@code "namespace:type"}. */
    @SuppressWarnings("unchecked")
    public <R extends KubeRecipe> R recipes(String type, Object... args) {
        var id = Identifier.parse(type);
        var schemaType = recipeSchemaStorage.namespace(id.getNamespace()).get(id.getPath());
        if (schemaType == null) throw new IllegalArgumentException("Unknown recipe type '" + type + "'");
        var keys = schemaType.schema.constructors.get(args.length);
        if (keys == null) throw new IllegalArgumentException("Recipe type '" + type + "' has no constructor of " + args.length + " arguments");
        var recipe = schemaType.schema.factory.create();
        recipe.type = schemaType;
        for (int i = 0; i < args.length; i++) recipe.wrapValue(this, keys.get(i), args[i]);
        recipes.add(recipe);
        return (R) recipe;
    }

    /** A script's {@code event.remove({output: id})}. */
    public void remove(Map<String, String> filter) {
        // Only the filter's "output" id is read, and only recipes made in this event are removed;
        // KubeJS takes many filter fields and also removes data-pack recipes.
        var match = new ReplacementMatchInfo(new IdMatch(Identifier.parse(filter.get("output"))), false);
        recipes.removeIf(recipe -> recipe.hasOutput(this, match));
    }

    /** A script's {@code event.replaceOutput({}, id, with)}. */
    public void replaceOutput(String match, Object with) {
        // Here only recipes made in this event change, matched by one output id; KubeJS also
        // changes data-pack recipes, chosen by a filter.
        var info = new ReplacementMatchInfo(new IdMatch(Identifier.parse(match)), false);
        recipes.forEach(recipe -> recipe.replaceOutput(this, info, with));
    }

    /** Puts each recipe under {@code kubejs:kjs/<type>/<unique id>}, or a hash of its JSON without one. */
    public void writeTo(Map<Identifier, JsonElement> recipeJsons) {
        for (var recipe : recipes) {
            var json = recipe.serialize();
            var unique = new UniqueIdBuilder();
            recipe.buildUniqueId(unique);
            var name = unique.build();
            var path = "kjs/" + recipe.type.id.getPath() + "/" + (name != null ? name : Integer.toHexString(json.hashCode()));
            var id = Identifier.fromNamespaceAndPath("kubejs", path);
            for (int n = 2; recipeJsons.containsKey(id); n++) id = Identifier.fromNamespaceAndPath("kubejs", path + "_" + n);
            recipeJsons.put(id, json);
        }
    }

    private record IdMatch(Identifier id) implements ItemMatch, FluidMatch {
        @Override
        public boolean matches(RecipeMatchContext cx, ItemStack item, boolean exact) {
            return id.equals(BuiltInRegistries.ITEM.getKey(item.item()));
        }

        @Override
        public boolean matches(RecipeMatchContext cx, FluidStack fluid, boolean exact) {
            return id.equals(BuiltInRegistries.FLUID.getKey(fluid.getFluid()));
        }
    }
}
