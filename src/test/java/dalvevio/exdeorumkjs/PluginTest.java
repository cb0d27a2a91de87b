/*
 * Starts KubeJS once with one barrel material and one mesh item. It loads recipes once and keeps
 * the RecipesKubeEvent, so wrap() can later run the recipe components outside a recipe script. The
 * tests cover several areas. They check the plugin's hooks and its ExDeorumKJS bindings, and the
 * 13 exdeorum recipe schemas with the JSON each writes and its defaults. They also cover the
 * probability and block-state shortcut methods on recipe objects, and the six exdeorumkjs
 * components. Finally they cover removing and replacing outputs, recipe naming, and putting the
 * sieve schema back. Each loadRecipes call returns a fresh map that also holds the mesh's injected
 * recipe.
 */
package dalvevio.exdeorumkjs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import dev.latvian.mods.kubejs.KubeJS;
import dev.latvian.mods.kubejs.recipe.RecipesKubeEvent;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponent;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchema;
import dev.latvian.mods.kubejs.registry.RegistryKubeEvent;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import dalvevio.exdeorumkjs.builder.MeshItemBuilder;
import dalvevio.exdeorumkjs.material.MaterialBuilder;
import dalvevio.exdeorumkjs.material.MaterialRegistryKubeEvent;
import dalvevio.exdeorumkjs.recipe.BlockPredicateKubeRecipe;
import dalvevio.exdeorumkjs.recipe.ProbabilityKubeRecipe;
import dalvevio.exdeorumkjs.schema.ExDeorumSchemas;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.providers.number.NumberProviders;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.neoforged.neoforge.fluids.FluidStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import thedarkcolour.exdeorum.recipe.BlockPredicate;

class PluginTest {
    static KubeJS js;
    /**
     * Kept from the first load so that wrap() has an event to pass to a component.
     */
    static RecipesKubeEvent event;

    @BeforeAll
    static void start() throws Exception {
        js = KubeJS.start(startup -> {
            // mineableWith gives generateData a tag to write. The block is registered as
            // exdeorum:start_barrel.
            startup.on("ExDeorumEvents.registry", "barrel", (MaterialRegistryKubeEvent e) -> ((MaterialBuilder) e.create("start")).mineableWith("axe"));
            // A mesh with a material gets an injected crafting recipe, which shows that
            // beforeRecipeLoading ran.
            startup.on("StartupEvents.registry", "item", (RegistryKubeEvent e) -> ((MeshItemBuilder) e.create("start_mesh", "exdeorum:mesh")).material("minecraft:flint"));
        });
        js.loadRecipes(e -> event = e);
    }

    static JsonElement json(String json) {
        return JsonParser.parseString(json.replace('\'', '"'));
    }

    static Identifier id(String id) {
        return Identifier.parse(id);
    }

    /** The recipe of {@code type} in recipes, which must have one. */
    static JsonElement only(Map<Identifier, JsonElement> recipes, String type) {
        // Matches the JSON type field. The injected mesh recipe is crafting_shaped, so it never
        // collides with an exdeorum type.
        var found = recipes.values().stream().filter(r -> r.getAsJsonObject().get("type").getAsString().equals(type)).toList();
        // The type is passed as the message, so a failure names which type was missing or
        // repeated.
        assertEquals(1, found.size(), type);
        return found.getFirst();
    }

    /** A script value through the registered component, written by its codec. */
    @SuppressWarnings("unchecked")
    static JsonElement wrap(String component, Object from) {
        // Components are keyed exdeorumkjs:<name>, and the cast lets wrap take any script value.
        var c = (RecipeComponent<Object>) js.components.get(id("exdeorumkjs:" + component));
        // wrap() turns the script value into the component's type, and the codec writes it.
        // getOrThrow raises if encoding fails.
        return c.codec().encodeStart(JsonOps.INSTANCE, c.wrap(event, from)).getOrThrow();
    }

    @Test
    void pluginIsLoadedFromPluginsFileAndItsHooksRun() {
        // Exactly one plugin is loaded, and it is ExDeorumKubeJSPlugin.
        assertEquals(List.of(ExDeorumKubeJSPlugin.class), js.plugins.stream().map(Object::getClass).toList());
        assertInstanceOf(ExDeorumKJSBindings.class, js.bindings.get("ExDeorumKJS"));
        assertNotNull(js.events.get("ExDeorumEvents"));
        // Only the paths are compared, so the namespace of the four item builder types is not
        // tested.
        assertEquals(Set.of("mesh", "hammer", "compressed_hammer", "ore_chunk"),
                js.builderTypes.types(Registries.ITEM).keySet().stream().map(Identifier::getPath).collect(Collectors.toSet()));
        assertEquals(6, js.components.size());
        // Thirteen schemas match the thirteen recipe types used in recipeSchemas.
        assertEquals(13, js.schemas.namespace("exdeorum").size());
        // Each message names the plugin hook that the assertion proves ran.
        assertTrue(BuiltInRegistries.BLOCK.keySet().contains(id("exdeorum:start_barrel")), "initStartup");
        assertNotNull(js.data.files.get(id("exdeorum:loot_table/blocks/start_barrel")), "generateData");
        assertNotNull(js.loadRecipes(e -> {}).get(id("exdeorumkjs:kubejs/start_mesh")), "beforeRecipeLoading");
    }

    @Test
    void bindings() {
        var kjs = (ExDeorumKJSBindings) js.bindings.get("ExDeorumKJS");
        // constant(2) encodes as the bare number 2.0, with no type field.
        assertEquals(json("2.0"), NumberProviders.CODEC.encode(kjs.constant(2)));
        assertEquals(json("{type:'minecraft:uniform',min:1.0,max:3.0}"), NumberProviders.CODEC.encode(kjs.uniform(1, 3)));
        assertEquals(json("{type:'minecraft:binomial',n:4.0,p:0.5}"), NumberProviders.CODEC.encode(kjs.binomial(4, 0.5F)));
        var stone = BuiltInRegistries.BLOCK.getValue(id("stone"));
        assertEquals(json("{block:'minecraft:stone'}"), BlockPredicate.CODEC.encode(kjs.block(stone)));
        // blockTag takes the tag with or without a leading '#'.
        assertEquals(json("{block_tag:'minecraft:logs'}"), BlockPredicate.CODEC.encode(kjs.blockTag("#minecraft:logs")));
        assertEquals(json("{block_tag:'minecraft:logs'}"), BlockPredicate.CODEC.encode(kjs.blockTag("minecraft:logs")));
        // blockPredicate picks a tag when the text starts with '#' and a block otherwise.
        assertEquals(json("{block_tag:'c:ores'}"), BlockPredicate.CODEC.encode(kjs.blockPredicate("#c:ores")));
        assertEquals(json("{block:'minecraft:stone'}"), BlockPredicate.CODEC.encode(kjs.blockPredicate("minecraft:stone")));
        // Bracketed properties become a state map, and each value is kept as a string.
        assertEquals(json("{block:'minecraft:furnace',state:{lit:'true',facing:'east'}}"),
                BlockPredicate.CODEC.encode(kjs.blockPredicate("minecraft:furnace[lit=true,facing=east]")));
        // An id with no registered block throws. The message quotes the id.
        assertEquals("Unknown block 'minecraft:stonee'", assertThrows(IllegalArgumentException.class, () -> kjs.blockPredicate("minecraft:stonee")).getMessage());
    }

    @Test
    void recipeSchemas() {
        var recipes = js.loadRecipes(e -> {
            // The arguments are result, ingredient and mesh. Unset fields default to result_amount
            // 1.0 and by_hand_only false.
            e.recipes("exdeorum:sieve", "minecraft:flint", "minecraft:gravel", "#exdeorum:sieve_meshes");
            // 2x gives count 2, 3 becomes result_amount 3.0, and true sets by_hand_only.
            e.recipes("exdeorum:compressed_sieve", "2x minecraft:flint", "minecraft:gravel", "kubejs:start_mesh", 3, true);
            e.recipes("exdeorum:hammer", "minecraft:gravel", "minecraft:cobblestone");
            // A map with a type is read as a number provider. The ints 1 and 3 come out as 1.0 and
            // 3.0.
            e.recipes("exdeorum:compressed_hammer", "minecraft:sand", "minecraft:gravel", Map.of("type", "minecraft:uniform", "min", 1, "max", 3));
            e.recipes("exdeorum:crook", "minecraft:string", "minecraft:oak_leaves", 0.5);
            e.recipes("exdeorum:crucible_heat_source", "minecraft:campfire[lit=true]", 3);
            // 250x sets the fluid amount, while the plain water below defaults to 1000.
            e.recipes("exdeorum:lava_crucible", "250x minecraft:lava", "minecraft:cobblestone");
            e.recipes("exdeorum:water_crucible", "minecraft:water", "#minecraft:leaves");
            e.recipes("exdeorum:barrel_compost", "minecraft:oak_leaves", 125);
            e.recipes("exdeorum:barrel_mixing", "minecraft:dirt", "minecraft:sand", Map.of("ingredient", "minecraft:water", "amount", 1000));
            // consumes_additive defaults to false when it is not given.
            e.recipes("exdeorum:barrel_fluid_mixing", "minecraft:stone", Map.of("ingredient", "minecraft:lava", "amount", 1000), "minecraft:water");
            // The defaults are result_color 16777215 and an empty byproducts list.
            e.recipes("exdeorum:barrel_fluid_transformation", "minecraft:lava", "minecraft:water", "minecraft:furnace", 100);
            e.recipes("exdeorum:ore_chunk", "#c:ores/iron", "minecraft:iron_ingot");
        });
        for (var expected : List.of(
                "{type:'exdeorum:sieve',result:{id:'minecraft:flint',count:1},ingredient:{item:'minecraft:gravel'},mesh:{tag:'exdeorum:sieve_meshes'},result_amount:1.0,by_hand_only:false}",
                "{type:'exdeorum:compressed_sieve',result:{id:'minecraft:flint',count:2},ingredient:{item:'minecraft:gravel'},mesh:{item:'kubejs:start_mesh'},result_amount:3.0,by_hand_only:true}",
                "{type:'exdeorum:hammer',result:{id:'minecraft:gravel',count:1},ingredient:{item:'minecraft:cobblestone'},result_amount:1.0}",
                "{type:'exdeorum:compressed_hammer',result:{id:'minecraft:sand',count:1},ingredient:{item:'minecraft:gravel'},result_amount:{type:'minecraft:uniform',min:1.0,max:3.0}}",
                "{type:'exdeorum:crook',result:{id:'minecraft:string',count:1},block_predicate:{block:'minecraft:oak_leaves'},chance:0.5}",
                "{type:'exdeorum:crucible_heat_source',block_predicate:{block:'minecraft:campfire',state:{lit:'true'}},heat_value:3}",
                "{type:'exdeorum:lava_crucible',fluid:{id:'minecraft:lava',amount:250},ingredient:{item:'minecraft:cobblestone'}}",
                "{type:'exdeorum:water_crucible',fluid:{id:'minecraft:water',amount:1000},ingredient:{tag:'minecraft:leaves'}}",
                "{type:'exdeorum:barrel_compost',ingredient:{item:'minecraft:oak_leaves'},volume:125}",
                "{type:'exdeorum:barrel_mixing',result:{id:'minecraft:dirt',count:1},ingredient:{item:'minecraft:sand'},fluid:{ingredient:{fluid:'minecraft:water'},amount:1000}}",
                "{type:'exdeorum:barrel_fluid_mixing',result:{id:'minecraft:stone',count:1},base_fluid:{ingredient:{fluid:'minecraft:lava'},amount:1000},additive_fluid:{fluid:'minecraft:water'},consumes_additive:false}",
                "{type:'exdeorum:barrel_fluid_transformation',result_fluid:'minecraft:lava',base_fluid:{fluid:'minecraft:water'},catalyst:{block:'minecraft:furnace'},duration:100,result_color:16777215,byproducts:[]}",
                "{type:'exdeorum:ore_chunk',ore:'c:ores/iron',ore_chunk:{item:'minecraft:iron_ingot'}}")) {
            var json = json(expected);
            // Each schema was used once, so only() finds exactly one recipe per type.
            assertEquals(json, only(recipes, json.getAsJsonObject().get("type").getAsString()));
        }
        // A sieve with only a result is missing required arguments and throws.
        assertThrows(IllegalArgumentException.class, () -> js.loadRecipes(e -> e.recipes("exdeorum:sieve", "minecraft:flint")));
    }

    @Test
    void probabilityShortcuts() {
        var recipes = js.loadRecipes(e -> {
            // constant(2) writes result_amount as 2.0.
            e.<ProbabilityKubeRecipe>recipes("exdeorum:sieve", "minecraft:flint", "minecraft:gravel", "kubejs:start_mesh").constant(2);
            // chance(0.25F) becomes a binomial with n 1 and p 0.25.
            e.<ProbabilityKubeRecipe>recipes("exdeorum:compressed_sieve", "minecraft:flint", "minecraft:gravel", "kubejs:start_mesh").chance(0.25F);
            e.<ProbabilityKubeRecipe>recipes("exdeorum:hammer", "minecraft:gravel", "minecraft:cobblestone").uniform(1, 3);
            // The explicit amount 5 is replaced by the later binomial(3, 0.5F).
            e.<ProbabilityKubeRecipe>recipes("exdeorum:compressed_hammer", "minecraft:sand", "minecraft:gravel", 5).binomial(3, 0.5F);
        });
        assertEquals(json("2.0"), only(recipes, "exdeorum:sieve").getAsJsonObject().get("result_amount"));
        assertEquals(json("{type:'minecraft:binomial',n:1.0,p:0.25}"), only(recipes, "exdeorum:compressed_sieve").getAsJsonObject().get("result_amount"));
        assertEquals(json("{type:'minecraft:uniform',min:1.0,max:3.0}"), only(recipes, "exdeorum:hammer").getAsJsonObject().get("result_amount"));
        assertEquals(json("{type:'minecraft:binomial',n:3.0,p:0.5}"), only(recipes, "exdeorum:compressed_hammer").getAsJsonObject().get("result_amount"));
    }

    @Test
    void blockStateShortcuts() {
        var recipes = js.loadRecipes(e -> {
            // The string sets lit=false, and lit(true) below replaces it.
            var crook = e.<BlockPredicateKubeRecipe>recipes("exdeorum:crook", "minecraft:string", "minecraft:campfire[lit=false]");
            crook.lit(true);
            crook.facing("north");
            crook.waterlogged(false);
            var heat = e.<BlockPredicateKubeRecipe>recipes("exdeorum:crucible_heat_source", "minecraft:furnace", 2);
            heat.powered(true);
            heat.open(false);
            heat.half("top");
            var transformation = e.<BlockPredicateKubeRecipe>recipes("exdeorum:barrel_fluid_transformation", "minecraft:lava", "minecraft:water", "minecraft:stone", 20);
            transformation.axis("y");
            transformation.age(3);
            transformation.level(7);
            // state(name, value) covers properties with no shortcut, and the value is written as a
            // string.
            transformation.state("snowy", true);
            var tagged = e.<BlockPredicateKubeRecipe>recipes("exdeorum:crook", "minecraft:stick", "#minecraft:leaves");
            // State shortcuts throw on a tag predicate. The message ends by saying states apply
            // only to a single block.
            var error = assertThrows(IllegalStateException.class, () -> tagged.lit(true));
            assertTrue(error.getMessage().endsWith("block states only apply to a single block, not to a block tag"));
        });
        assertEquals(json("{block:'minecraft:campfire',state:{lit:'true',facing:'north',waterlogged:'false'}}"),
                recipes.get(id("kubejs:kjs/crook/string")).getAsJsonObject().get("block_predicate"));
        assertEquals(json("{block:'minecraft:furnace',state:{powered:'true',open:'false',half:'top'}}"),
                only(recipes, "exdeorum:crucible_heat_source").getAsJsonObject().get("block_predicate"));
        assertEquals(json("{block:'minecraft:stone',state:{axis:'y',age:'3',level:'7',snowy:'true'}}"),
                only(recipes, "exdeorum:barrel_fluid_transformation").getAsJsonObject().get("catalyst"));
        // A recipe made straight from the schema factory has no block_predicate yet. Any state
        // shortcut on it throws, naming the property.
        var unset = (BlockPredicateKubeRecipe) ExDeorumSchemas.CROOK.factory.create();
        assertEquals("Set 'block_predicate' before calling state('age', ...)", assertThrows(IllegalStateException.class, () -> unset.age(1)).getMessage());
    }

    @Test
    void componentsMatchOutputsAndNameTheRecipe() {
        // Paths only: there are the six component names and no others.
        assertEquals(Set.of("number_provider", "block_predicate", "fluid", "item_stack_template", "fluid_stack_template", "weighted_block_states"),
                js.components.keySet().stream().map(Identifier::getPath).collect(Collectors.toSet()));
        var recipes = js.loadRecipes(e -> {
            e.recipes("exdeorum:sieve", "minecraft:flint", "minecraft:gravel", "kubejs:start_mesh");
            e.recipes("exdeorum:sieve", "minecraft:diamond", "minecraft:sand", "kubejs:start_mesh");
            e.recipes("exdeorum:hammer", "minecraft:gravel", "minecraft:cobblestone");
            e.recipes("exdeorum:lava_crucible", "minecraft:lava", "minecraft:stone");
            // This removes the first sieve, whose result is flint.
            e.remove(Map.of("output", "minecraft:flint"));
            // The diamond sieve now yields 3 flint, and its id below follows the new result.
            e.replaceOutput("minecraft:diamond", "3x minecraft:flint");
            // The fluid output is replaced together with its amount of 500.
            e.replaceOutput("minecraft:lava", "500x minecraft:water");
        });
        // This map also holds the mesh's injected recipe. Without it there would be three recipes.
        assertEquals(4, recipes.size(), "the mesh's recipe, the two sieves less the one removed, the hammer and the crucible");
        assertNotNull(recipes.get(id("kubejs:kjs/hammer/gravel")));
        assertEquals(json("{type:'exdeorum:sieve',result:{id:'minecraft:flint',count:3},ingredient:{item:'minecraft:sand'},mesh:{item:'kubejs:start_mesh'},result_amount:1.0,by_hand_only:false}"),
                recipes.get(id("kubejs:kjs/sieve/flint")));
        assertEquals(json("{id:'minecraft:water',amount:500}"), only(recipes, "exdeorum:lava_crucible").getAsJsonObject().get("fluid"));
    }

    @Test
    void sieveSchemaIsPutBackWhenItHasNoMesh() {
        var namespace = js.schemas.namespace("exdeorum");
        // A sieve schema that has a mesh key.
        var withMesh = new RecipeSchema(ExDeorumSchemas.SIEVE_RESULT, ExDeorumSchemas.SIEVE_MESH).constructor(ExDeorumSchemas.SIEVE_RESULT, ExDeorumSchemas.SIEVE_MESH);
        namespace.register("sieve", withMesh);
        // Loading recipes leaves a schema that has a mesh in place.
        js.loadRecipes(e -> {});
        assertSame(withMesh, namespace.get("sieve").schema);
        namespace.register("sieve", new RecipeSchema(ExDeorumSchemas.SIEVE_RESULT).constructor(ExDeorumSchemas.SIEVE_RESULT));
        var recipes = js.loadRecipes(e -> e.recipes("exdeorum:sieve", "minecraft:flint", "minecraft:gravel", "kubejs:start_mesh"));
        assertSame(ExDeorumSchemas.SIEVE, namespace.get("sieve").schema);
        assertEquals(json("{item:'kubejs:start_mesh'}"), only(recipes, "exdeorum:sieve").getAsJsonObject().get("mesh"));
    }

    @Test
    void blockPredicateComponent() {
        assertEquals(json("{block_tag:'minecraft:leaves'}"), wrap("block_predicate", "#minecraft:leaves"));
        // Surrounding whitespace is trimmed.
        assertEquals(json("{block:'minecraft:stone'}"), wrap("block_predicate", " minecraft:stone "));
        // A space after the comma in the property list is allowed.
        assertEquals(json("{block:'minecraft:campfire',state:{lit:'true',facing:'north'}}"), wrap("block_predicate", "minecraft:campfire[lit=true, facing=north]"));
        assertEquals(json("{block:'minecraft:stone'}"), wrap("block_predicate", BuiltInRegistries.BLOCK.getValue(id("stone"))));
        // A BlockState value gives only its block, and the lit property is not written.
        assertEquals(json("{block:'minecraft:furnace'}"), wrap("block_predicate", new BlockState(BuiltInRegistries.BLOCK.getValue(id("furnace")), Map.of("lit", "true"))));
        // In the map form a boolean state value is written as the string false.
        assertEquals(json("{block:'minecraft:dirt',state:{snowy:'false'}}"), wrap("block_predicate", Map.of("block", "minecraft:dirt", "state", Map.of("snowy", false))));
        // A property without a value is rejected, and the message quotes both the property and the
        // whole text.
        var error = assertThrows(IllegalArgumentException.class, () -> wrap("block_predicate", "minecraft:campfire[lit]"));
        assertEquals("Invalid block state property 'lit' in block predicate 'minecraft:campfire[lit]'", error.getMessage());
    }

    @Test
    void fluidComponent() {
        // A fluid can be given as an id string, a map with a fluid or id key, or a FluidStack
        // whose amount is dropped. minecraft:empty is accepted, and an unknown id throws.
        assertEquals(json("'minecraft:water'"), wrap("fluid", "minecraft:water"));
        assertEquals(json("'minecraft:lava'"), wrap("fluid", Map.of("fluid", "minecraft:lava")));
        assertEquals(json("'minecraft:water'"), wrap("fluid", Map.of("id", "minecraft:water")));
        assertEquals(json("'minecraft:lava'"), wrap("fluid", new FluidStack(BuiltInRegistries.FLUID.getValue(id("lava")), 10)));
        assertEquals(json("'minecraft:empty'"), wrap("fluid", "minecraft:empty"));
        assertEquals("Unknown fluid 'minecraft:honey'", assertThrows(IllegalArgumentException.class, () -> wrap("fluid", "minecraft:honey")).getMessage());
    }

    @Test
    void numberProviderAndWeightedBlockStatesComponents() {
        // A plain number becomes a constant provider.
        assertEquals(json("2.5"), wrap("number_provider", 2.5));
        assertEquals(json("{type:'minecraft:uniform',min:1.0,max:2.0}"), wrap("number_provider", UniformGenerator.between(1, 2)));
        // A type without a namespace, such as binomial, is accepted in map form.
        assertEquals(json("{type:'minecraft:binomial',n:2.0,p:0.5}"), wrap("number_provider", Map.of("type", "binomial", "n", 2, "p", 0.5)));
        // A list is not a number provider and throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> wrap("number_provider", List.of(1)));
        // An object maps each block state to its weight.
        assertEquals(json("[{value:'minecraft:stone',weight:3}]"), wrap("weighted_block_states", Map.of("minecraft:stone", 3)));
        // In a list, a bare string gets weight 1, and a map gives value and weight explicitly.
        assertEquals(json("[{value:'minecraft:stone',weight:1},{value:'minecraft:campfire[lit=true]',weight:2}]"),
                wrap("weighted_block_states", List.of("minecraft:stone", Map.of("value", "minecraft:campfire[lit=true]", "weight", 2))));
        // A plain string is neither form, so it throws. The message quotes the value it got.
        var error = assertThrows(IllegalArgumentException.class, () -> wrap("weighted_block_states", "minecraft:stone"));
        assertEquals("Expected an array or an object of weighted block states, got \"minecraft:stone\"", error.getMessage());
    }
}
