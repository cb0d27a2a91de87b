/*
 * Connects this mod to KubeJS by exposing a script binding and an event group, and by registering
 * custom item builder types, recipe components and Ex Deorum recipe schemas. At startup it posts
 * one material registry event per kind. During data generation it turns each entry reported by
 * MaterialRegistryKubeEvent.registered() into a recipe, a block loot table and per-tool mineable
 * tags. Before recipes load, it merges builder-generated recipe JSON into the recipe map. It also
 * swaps the exdeorum:sieve schema for this mod's own when the active one lacks a mesh key.
 */
package dalvevio.exdeorumkjs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dev.latvian.mods.kubejs.event.EventGroupRegistry;
import dev.latvian.mods.kubejs.generator.KubeDataGenerator;
import dev.latvian.mods.kubejs.plugin.KubeJSPlugin;
import dev.latvian.mods.kubejs.recipe.RecipesKubeEvent;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponentTypeRegistry;
import dev.latvian.mods.kubejs.recipe.schema.RecipeNamespace;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchema;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchemaRegistry;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchemaType;
import dev.latvian.mods.kubejs.registry.BuilderTypeRegistry;
import dev.latvian.mods.kubejs.script.BindingRegistry;
import dev.latvian.mods.kubejs.script.ScriptType;
import dev.latvian.mods.kubejs.util.ID;

import java.util.LinkedHashMap;
import java.util.Map;

import dalvevio.exdeorumkjs.builder.ExDeorumRecipeGen;
import dalvevio.exdeorumkjs.builder.HammerItemBuilder;
import dalvevio.exdeorumkjs.builder.MeshItemBuilder;
import dalvevio.exdeorumkjs.builder.OreChunkItemBuilder;
import dalvevio.exdeorumkjs.component.BlockPredicateComponent;
import dalvevio.exdeorumkjs.component.FluidComponent;
import dalvevio.exdeorumkjs.component.FluidStackTemplateComponent;
import dalvevio.exdeorumkjs.component.ItemStackTemplateComponent;
import dalvevio.exdeorumkjs.component.NumberProviderComponent;
import dalvevio.exdeorumkjs.component.WeightedBlockStatesComponent;
import dalvevio.exdeorumkjs.material.ExDeorumEvents;
import dalvevio.exdeorumkjs.material.ItemKind;
import dalvevio.exdeorumkjs.material.MaterialKind;
import dalvevio.exdeorumkjs.material.MaterialRecipeGen;
import dalvevio.exdeorumkjs.material.MaterialRegistryKubeEvent;
import dalvevio.exdeorumkjs.schema.ExDeorumSchemas;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.ExplosionCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

import thedarkcolour.exdeorum.material.AbstractMaterial;

public class ExDeorumKubeJSPlugin implements KubeJSPlugin {
    @Override
    public void registerBindings(BindingRegistry bindings) {
        // Scripts reach the helper object under the global name ExDeorumKJS.
        bindings.add("ExDeorumKJS", new ExDeorumKJSBindings());
    }

    @Override
    public void registerEvents(EventGroupRegistry registry) {
        registry.register(ExDeorumEvents.GROUP);
    }

    @Override
    public void initStartup() {
        // Any exception, whether from a script handler or from registration, ends both loops at
        // once; the remaining kinds are skipped and the error is only logged, so startup carries
        // on.
        try {
            for (MaterialKind kind : MaterialKind.values()) {
                MaterialRegistryKubeEvent event = new MaterialRegistryKubeEvent(kind);
                // Posts one startup event per material kind, keyed by kind.id, so scripts can
                // subscribe to a single kind; registerAll runs only after the handlers have
                // returned, so it registers whatever they added.
                ExDeorumEvents.REGISTRY.post(ScriptType.STARTUP, kind.id, event);
                event.registerAll();
            }
            // Item families only post the event; nothing is registered from it here.
            for (ItemKind kind : ItemKind.values()) {
                ExDeorumEvents.REGISTRY.post(ScriptType.STARTUP, kind.id, new MaterialRegistryKubeEvent(kind));
            }
        } catch (Exception e) {
            ExDeorumKJS.LOGGER.error("Failed to register Ex Deorum materials from startup scripts", e);
        }
    }

    @Override
    public void registerBuilderTypes(BuilderTypeRegistry registry) {
        registry.of(Registries.ITEM, reg -> {
            // Each builder type is registered under the exdeorum namespace, so scripts create
            // these items with types such as exdeorum:mesh; the two hammer tiers use separate
            // nested builder classes.
            reg.add(ExDeorumKJS.exdeorum("mesh"), MeshItemBuilder.class, MeshItemBuilder::new);
            reg.add(ExDeorumKJS.exdeorum("hammer"), HammerItemBuilder.Normal.class, HammerItemBuilder.Normal::new);
            reg.add(ExDeorumKJS.exdeorum("compressed_hammer"), HammerItemBuilder.Compressed.class, HammerItemBuilder.Compressed::new);
            reg.add(ExDeorumKJS.exdeorum("ore_chunk"), OreChunkItemBuilder.class, OreChunkItemBuilder::new);
        });
    }

    @Override
    public void generateData(KubeDataGenerator generator) {
        // For each custom material: its recipe (if any), its mineable tag entry and its block loot table.
        Map<String, JsonArray> mineable = new LinkedHashMap<>();
        // A LinkedHashMap keyed by tool keeps the tag files in the order in which each tool first
        // appears among the registered entries.
        for (MaterialRegistryKubeEvent.Registered entry : MaterialRegistryKubeEvent.registered()) {
            AbstractMaterial material = entry.material();
            try {
                // The block's registry key names every output: for a block keyed a:b, the recipe
                // goes to exdeorumkjs:recipe/materials/b and the loot table location is derived
                // from a:b through ID.BLOCK_LOOT_TABLE.
                Identifier id = BuiltInRegistries.BLOCK.getKey(material.getBlock());
                var recipe = MaterialRecipeGen.build(entry.kind(), entry.builder(), id);
                // MaterialRecipeGen.build may return null, in which case no recipe file is written
                // for this material.
                if (recipe != null) generator.json(ExDeorumKJS.id("recipe/materials/" + id.getPath()), recipe);
                // A null mineableWith leaves the block out of every tag; otherwise its full id
                // string is appended to that tool's array, so several materials sharing a tool end
                // up in one tag.
                if (entry.mineableWith() != null) mineable.computeIfAbsent(entry.mineableWith(), k -> new JsonArray()).add(id.toString());
                // One guaranteed roll that drops the material's item, gated by the
                // survives-explosion condition, so a block broken by an explosion drops it only by
                // chance.
                LootTable table = LootTable.lootTable()
                    .withPool(LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F))
                        .when(ExplosionCondition.survivesExplosion())
                        .add(LootItem.lootTableItem(material.getItem())))
                    .build();
                // getOrThrow turns an encoding failure into an exception, which the catch below
                // handles.
                generator.json(id.withPath(ID.BLOCK_LOOT_TABLE),
                    // Inline (non-registry) holder: `Holder.direct` encodes the loot table by value.
                    generator.getRegistries().json().withEncoder(LootTable.CODEC)
                        .apply(Holder.direct(table)).getOrThrow());
            } catch (Exception e) {
                // Failures are caught per material, so one bad entry does not stop the rest; files
                // already written for that entry, such as its recipe, stay in place.
                ExDeorumKJS.LOGGER.error("Failed to generate a loot table for a custom Ex Deorum material", e);
            }
        }
        // Aggregate material blocks into one `mineable/<tool>` tag per harvesting tool
        // (or the given tag id when the tool contains a namespace).
        for (var entry : mineable.entrySet()) {
            JsonObject tag = new JsonObject();
            // With replace set to false, this tag merges with other packs' entries for the same
            // tag instead of overriding them.
            tag.addProperty("replace", false);
            tag.add("values", entry.getValue());
            String tool = entry.getKey();
            // Example: pickaxe becomes minecraft:mineable/pickaxe and is written to
            // minecraft:tags/block/mineable/pickaxe; a namespaced value such as c:foo is used as
            // is and written to c:tags/block/foo.
            Identifier tagId = tool.indexOf(':') >= 0 ? Identifier.parse(tool)
                : Identifier.withDefaultNamespace("mineable/" + tool);
            generator.json(tagId.withPath(s -> "tags/block/" + s), tag);
        }
    }

    @Override
    public void registerRecipeComponents(RecipeComponentTypeRegistry registry) {
        registry.unit(NumberProviderComponent.NUMBER_PROVIDER);
        registry.unit(BlockPredicateComponent.BLOCK_PREDICATE);
        registry.unit(FluidComponent.FLUID);
        registry.unit(ItemStackTemplateComponent.ITEM_STACK_TEMPLATE);
        registry.unit(FluidStackTemplateComponent.FLUID_STACK_TEMPLATE);
        registry.unit(WeightedBlockStatesComponent.WEIGHTED_BLOCK_STATES);
    }

    @Override
    public void registerRecipeSchemas(RecipeSchemaRegistry registry) {
        // All thirteen schemas go into the exdeorum namespace, so scripts write them as
        // exdeorum:<name> recipes, such as exdeorum:sieve.
        RecipeNamespace namespace = registry.namespace(ExDeorumKJS.EXDEORUM_ID);
        namespace.register("sieve", ExDeorumSchemas.SIEVE);
        namespace.register("compressed_sieve", ExDeorumSchemas.COMPRESSED_SIEVE);
        namespace.register("hammer", ExDeorumSchemas.HAMMER);
        namespace.register("compressed_hammer", ExDeorumSchemas.COMPRESSED_HAMMER);
        namespace.register("crook", ExDeorumSchemas.CROOK);
        namespace.register("crucible_heat_source", ExDeorumSchemas.CRUCIBLE_HEAT_SOURCE);
        namespace.register("lava_crucible", ExDeorumSchemas.LAVA_CRUCIBLE);
        namespace.register("water_crucible", ExDeorumSchemas.WATER_CRUCIBLE);
        namespace.register("barrel_compost", ExDeorumSchemas.BARREL_COMPOST);
        namespace.register("barrel_mixing", ExDeorumSchemas.BARREL_MIXING);
        namespace.register("barrel_fluid_mixing", ExDeorumSchemas.BARREL_FLUID_MIXING);
        namespace.register("barrel_fluid_transformation", ExDeorumSchemas.BARREL_FLUID_TRANSFORMATION);
        namespace.register("ore_chunk", ExDeorumSchemas.ORE_CHUNK);
    }

    @Override
    public void beforeRecipeLoading(RecipesKubeEvent event, Map<Identifier, JsonElement> recipeJsons) {
        // Inject the builder-generated recipes into the recipe map. See ExDeorumRecipeGen.
        ExDeorumRecipeGen.injectInto(recipeJsons);

        // If the registered `exdeorum:sieve` schema has no `mesh` key, replace it with this mod's sieve schema.
        RecipeNamespace namespace = event.recipeSchemaStorage.namespace(ExDeorumKJS.EXDEORUM_ID);
        // Checks the sieve schema that is active at recipe load, which need not be the one set in
        // registerRecipeSchemas; null means no sieve type is registered, and then nothing changes.
        RecipeSchemaType current = namespace.get("sieve");
        if (current != null && !describesMesh(current.schema)) {
            namespace.register("sieve", ExDeorumSchemas.SIEVE);
        }
    }

    /** Whether the schema has a key named `mesh`. */
    private static boolean describesMesh(RecipeSchema schema) {
        // A key can carry several names, so the key matches when any one of them is mesh.
        return schema.keys.stream().anyMatch(key -> key.names.contains("mesh"));
    }
}
