// The example: the KubeJS stand-in starts the addon with two tiny scripts, and it prints what came out as JSON.

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import dev.latvian.mods.kubejs.KubeJS;
import dev.latvian.mods.kubejs.registry.RegistryKubeEvent;

import dalvevio.exdeorumkjs.builder.HammerItemBuilder;
import dalvevio.exdeorumkjs.builder.MeshItemBuilder;
import dalvevio.exdeorumkjs.material.MaterialBuilder;
import dalvevio.exdeorumkjs.material.MaterialRegistryKubeEvent;
import dalvevio.exdeorumkjs.recipe.ProbabilityKubeRecipe;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class Example {
    /**
     * KubeJS.start must run before loadRecipes, because loadRecipes seeds its map from the data
     * files that the plugins generate at the end of start. Exceptions from reading
     * kubejs.plugins.txt or from creating plugins by reflection propagate out of main.
     */
    public static void main(String[] args) throws Exception {
        // startup_scripts/example.js
        var kubejs = KubeJS.start(js -> {
            // ExDeorumEvents.registry('barrel', e => e.create('stone').soundType('stone').strength(3).mapColor('stone')
            //     .craftedFrom('minecraft:stone', 'minecraft:stone_slab').needsCorrectTool(true))
            js.on("ExDeorumEvents.registry", "barrel", (MaterialRegistryKubeEvent e) -> ((MaterialBuilder) e.create("stone"))
                    .soundType("stone").strength(3).mapColor("stone").craftedFrom("minecraft:stone", "minecraft:stone_slab").needsCorrectTool(true));
            // ExDeorumEvents.registry('sieve', e => e.create('cherry').soundType('cherry_wood').mapColor('pink')
            //     .craftedFrom('minecraft:cherry_planks', 'minecraft:cherry_slab').mineableWith('axe'))
            js.on("ExDeorumEvents.registry", "sieve", (MaterialRegistryKubeEvent e) -> ((MaterialBuilder) e.create("cherry"))
                    .soundType("cherry_wood").mapColor("pink").craftedFrom("minecraft:cherry_planks", "minecraft:cherry_slab").mineableWith("axe"));
            // StartupEvents.registry('item', e => { e.create('flint_mesh', 'exdeorum:mesh').material('minecraft:flint')
            //     e.create('diamond_hammer', 'exdeorum:hammer').material('minecraft:diamond') })
            js.on("StartupEvents.registry", "item", (RegistryKubeEvent e) -> {
                ((MeshItemBuilder) e.create("flint_mesh", "exdeorum:mesh")).material("minecraft:flint");
                ((HammerItemBuilder) e.create("diamond_hammer", "exdeorum:hammer")).material("minecraft:diamond");
            });
        });

        // server_scripts/example.js: ServerEvents.recipes(event => { ... })
        var recipes = kubejs.loadRecipes(event -> {
            // event.recipes.exdeorum.sieve('minecraft:flint', 'minecraft:gravel', 'kubejs:flint_mesh').chance(0.25)
            event.<ProbabilityKubeRecipe>recipes("exdeorum:sieve", "minecraft:flint", "minecraft:gravel", "kubejs:flint_mesh").chance(0.25F);
            // event.recipes.exdeorum.hammer('minecraft:gravel', 'minecraft:cobblestone').uniform(1, 2)
            event.<ProbabilityKubeRecipe>recipes("exdeorum:hammer", "minecraft:gravel", "minecraft:cobblestone").uniform(1, 2);
            // event.recipes.exdeorum.lava_crucible('250x minecraft:lava', 'minecraft:cobblestone')
            event.recipes("exdeorum:lava_crucible", "250x minecraft:lava", "minecraft:cobblestone");
        });

        // Gson's JsonObject keeps insertion order, so the printed document always lists blocks,
        // items, data and recipes in that order.
        var out = new JsonObject();
        out.add("blocks", added(BuiltInRegistries.BLOCK));
        out.add("items", added(BuiltInRegistries.ITEM));
        var data = new JsonObject();
        // Every generated data file is listed here, recipes included. A recipe file therefore also
        // shows up under recipes with its recipe/ path prefix removed, so ns:recipe/foo becomes
        // ns:foo.
        kubejs.data.files.forEach((id, json) -> data.add(id.toString(), json));
        out.add("data", data);
        var loaded = new JsonObject();
        // Holds the generated recipes, as left by each plugin's beforeRecipeLoading hook, together
        // with what the server script's event wrote into the map.
        recipes.forEach((id, json) -> loaded.add(id.toString(), json));
        out.add("recipes", loaded);
        System.out.println(new GsonBuilder().setPrettyPrinting().create().toJson(out));
    }

    /** The ids that are not vanilla's. */
    private static JsonArray added(Registry<?> registry) {
        var ids = new JsonArray();
        // Only the namespace is checked: minecraft:gravel is dropped, while kubejs:flint_mesh
        // would be kept. A registry with no such ids gives an empty array, and the ids come in the
        // order of the registry's key set.
        registry.keySet().stream().filter(id -> !id.getNamespace().equals("minecraft")).forEach(id -> ids.add(id.toString()));
        return ids;
    }
}
