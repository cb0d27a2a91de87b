/*
 * Defines the KubeJS recipe schemas that let scripts create sieve, hammer, crook, crucible, barrel
 * and ore-chunk recipes. Each schema lists its RecipeKeys, which give the JSON field name, the
 * component that parses the value, the input/output/other role and, for optional keys, a default.
 * It then lists the constructor overloads scripts may call, and usually the key whose value seeds
 * the recipe's generated id. Schemas with a factory use probability() or blockPredicate() to plug
 * in a custom recipe class bound to one of their keys; the others use the default class. Every key
 * is declared above the schema that uses it, because interface fields are initialized in textual
 * order.
 */
package dalvevio.exdeorumkjs.schema;

import dev.latvian.mods.kubejs.recipe.RecipeKey;
import dev.latvian.mods.kubejs.recipe.component.BooleanComponent;
import dev.latvian.mods.kubejs.recipe.component.ComponentRole;
import dev.latvian.mods.kubejs.recipe.component.FluidIngredientComponent;
import dev.latvian.mods.kubejs.recipe.component.IngredientComponent;
import dev.latvian.mods.kubejs.recipe.component.NumberComponent;
import dev.latvian.mods.kubejs.recipe.component.SizedFluidIngredientComponent;
import dev.latvian.mods.kubejs.recipe.component.TagKeyComponent;
import dev.latvian.mods.kubejs.recipe.schema.KubeRecipeFactory;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchema;

import dalvevio.exdeorumkjs.ExDeorumKJS;
import dalvevio.exdeorumkjs.component.BlockPredicateComponent;
import dalvevio.exdeorumkjs.component.FluidComponent;
import dalvevio.exdeorumkjs.component.FluidStackTemplateComponent;
import dalvevio.exdeorumkjs.component.ItemStackTemplateComponent;
import dalvevio.exdeorumkjs.component.NumberProviderComponent;
import dalvevio.exdeorumkjs.component.WeightedBlockStatesComponent;
import dalvevio.exdeorumkjs.recipe.BlockPredicateKubeRecipe;
import dalvevio.exdeorumkjs.recipe.ProbabilityKubeRecipe;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.neoforged.neoforge.fluids.FluidStackTemplate;
import net.neoforged.neoforge.fluids.crafting.FluidIngredient;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

import thedarkcolour.exdeorum.recipe.BlockPredicate;
import thedarkcolour.exdeorum.recipe.WeightedList;

public interface ExDeorumSchemas {

    /**
     * Shared default for every optional result_amount key; ConstantValue.exactly(1) always yields
     * 1, so a recipe built without an amount gets an amount of 1.
     */
    NumberProvider ONE = ConstantValue.exactly(1);

    /**
     * Builds the factory for schemas with a number-provider amount: the type id comes from
     * ExDeorumKJS.id(path), and each recipe gets a new ProbabilityKubeRecipe holding the given
     * key, so the recipe class reads the amount from that schema's own key object.
     */
    static KubeRecipeFactory probability(String path, RecipeKey<NumberProvider> resultAmount) {
        return new KubeRecipeFactory(ExDeorumKJS.id(path), ProbabilityKubeRecipe.class,
                () -> new ProbabilityKubeRecipe(resultAmount));
    }

    /**
     * Same pattern as probability(), but each recipe gets a BlockPredicateKubeRecipe bound to the
     * schema's block predicate key, which is named "block_predicate" for some schemas and
     * "catalyst" for another.
     */
    static KubeRecipeFactory blockPredicate(String path, RecipeKey<BlockPredicate> predicate) {
        return new KubeRecipeFactory(ExDeorumKJS.id(path), BlockPredicateKubeRecipe.class,
                () -> new BlockPredicateKubeRecipe(predicate));
    }

    // Sieve

    RecipeKey<ItemStackTemplate> SIEVE_RESULT = ItemStackTemplateComponent.ITEM_STACK_TEMPLATE.key("result", ComponentRole.OUTPUT);
    RecipeKey<Ingredient> SIEVE_INGREDIENT = IngredientComponent.INGREDIENT.key("ingredient", ComponentRole.INPUT);
    RecipeKey<Ingredient> SIEVE_MESH = IngredientComponent.INGREDIENT.key("mesh", ComponentRole.INPUT);
    /**
     * Optional with ONE as default, so the three-argument sieve constructor still produces a
     * complete recipe with an amount of 1.
     */
    RecipeKey<NumberProvider> SIEVE_RESULT_AMOUNT = NumberProviderComponent.NUMBER_PROVIDER.key("result_amount", ComponentRole.OTHER).optional(ONE);
    /**
     * Omitted by_hand_only is written as false.
     */
    RecipeKey<Boolean> SIEVE_BY_HAND_ONLY = BooleanComponent.BOOLEAN.key("by_hand_only", ComponentRole.OTHER).optional(false);

    /**
     * Constructors take keys in declaration order, so scripts pass 3, 4 or 5 arguments; a
     * by_hand_only value can only be given together with an explicit result_amount.
     * uniqueId(SIEVE_RESULT) derives the generated recipe id from the result.
     */
    RecipeSchema SIEVE = new RecipeSchema(
            SIEVE_RESULT, SIEVE_INGREDIENT, SIEVE_MESH, SIEVE_RESULT_AMOUNT, SIEVE_BY_HAND_ONLY
    )
            .factory(probability("sieve", SIEVE_RESULT_AMOUNT))
            .constructor(SIEVE_RESULT, SIEVE_INGREDIENT, SIEVE_MESH)
            .constructor(SIEVE_RESULT, SIEVE_INGREDIENT, SIEVE_MESH, SIEVE_RESULT_AMOUNT)
            .constructor(SIEVE_RESULT, SIEVE_INGREDIENT, SIEVE_MESH, SIEVE_RESULT_AMOUNT, SIEVE_BY_HAND_ONLY)
            .uniqueId(SIEVE_RESULT);

    // Sieve (compressed)

    RecipeKey<ItemStackTemplate> COMPRESSED_SIEVE_RESULT = ItemStackTemplateComponent.ITEM_STACK_TEMPLATE.key("result", ComponentRole.OUTPUT);
    /**
     * These keys repeat the sieve's JSON names but are separate objects, so the compressed schema
     * and its factory never share key instances with SIEVE.
     */
    RecipeKey<Ingredient> COMPRESSED_SIEVE_INGREDIENT = IngredientComponent.INGREDIENT.key("ingredient", ComponentRole.INPUT);
    RecipeKey<Ingredient> COMPRESSED_SIEVE_MESH = IngredientComponent.INGREDIENT.key("mesh", ComponentRole.INPUT);
    RecipeKey<NumberProvider> COMPRESSED_SIEVE_RESULT_AMOUNT = NumberProviderComponent.NUMBER_PROVIDER.key("result_amount", ComponentRole.OTHER).optional(ONE);
    RecipeKey<Boolean> COMPRESSED_SIEVE_BY_HAND_ONLY = BooleanComponent.BOOLEAN.key("by_hand_only", ComponentRole.OTHER).optional(false);

    /**
     * Same fields, defaults and overloads as SIEVE; only the factory path "compressed_sieve" gives
     * it a different recipe type.
     */
    RecipeSchema COMPRESSED_SIEVE = new RecipeSchema(
            COMPRESSED_SIEVE_RESULT, COMPRESSED_SIEVE_INGREDIENT, COMPRESSED_SIEVE_MESH, COMPRESSED_SIEVE_RESULT_AMOUNT, COMPRESSED_SIEVE_BY_HAND_ONLY
    )
            .factory(probability("compressed_sieve", COMPRESSED_SIEVE_RESULT_AMOUNT))
            .constructor(COMPRESSED_SIEVE_RESULT, COMPRESSED_SIEVE_INGREDIENT, COMPRESSED_SIEVE_MESH)
            .constructor(COMPRESSED_SIEVE_RESULT, COMPRESSED_SIEVE_INGREDIENT, COMPRESSED_SIEVE_MESH, COMPRESSED_SIEVE_RESULT_AMOUNT)
            .constructor(COMPRESSED_SIEVE_RESULT, COMPRESSED_SIEVE_INGREDIENT, COMPRESSED_SIEVE_MESH, COMPRESSED_SIEVE_RESULT_AMOUNT, COMPRESSED_SIEVE_BY_HAND_ONLY)
            .uniqueId(COMPRESSED_SIEVE_RESULT);

    // Hammer

    RecipeKey<ItemStackTemplate> HAMMER_RESULT = ItemStackTemplateComponent.ITEM_STACK_TEMPLATE.key("result", ComponentRole.OUTPUT);
    RecipeKey<Ingredient> HAMMER_INGREDIENT = IngredientComponent.INGREDIENT.key("ingredient", ComponentRole.INPUT);
    /**
     * Hammer recipes have no mesh or by-hand flag, so this optional amount is their only extra
     * field.
     */
    RecipeKey<NumberProvider> HAMMER_RESULT_AMOUNT = NumberProviderComponent.NUMBER_PROVIDER.key("result_amount", ComponentRole.OTHER).optional(ONE);

    /**
     * Two overloads: (result, ingredient) takes the default amount of 1; (result, ingredient,
     * amount) sets it.
     */
    RecipeSchema HAMMER = new RecipeSchema(
            HAMMER_RESULT, HAMMER_INGREDIENT, HAMMER_RESULT_AMOUNT
    )
            .factory(probability("hammer", HAMMER_RESULT_AMOUNT))
            .constructor(HAMMER_RESULT, HAMMER_INGREDIENT)
            .constructor(HAMMER_RESULT, HAMMER_INGREDIENT, HAMMER_RESULT_AMOUNT)
            .uniqueId(HAMMER_RESULT);

    // Hammer (compressed)

    RecipeKey<ItemStackTemplate> COMPRESSED_HAMMER_RESULT = ItemStackTemplateComponent.ITEM_STACK_TEMPLATE.key("result", ComponentRole.OUTPUT);
    RecipeKey<Ingredient> COMPRESSED_HAMMER_INGREDIENT = IngredientComponent.INGREDIENT.key("ingredient", ComponentRole.INPUT);
    /**
     * Kept separate from HAMMER_RESULT_AMOUNT because probability() binds the compressed factory
     * to this exact key.
     */
    RecipeKey<NumberProvider> COMPRESSED_HAMMER_RESULT_AMOUNT = NumberProviderComponent.NUMBER_PROVIDER.key("result_amount", ComponentRole.OTHER).optional(ONE);

    /**
     * Mirrors HAMMER under the "compressed_hammer" type id.
     */
    RecipeSchema COMPRESSED_HAMMER = new RecipeSchema(
            COMPRESSED_HAMMER_RESULT, COMPRESSED_HAMMER_INGREDIENT, COMPRESSED_HAMMER_RESULT_AMOUNT
    )
            .factory(probability("compressed_hammer", COMPRESSED_HAMMER_RESULT_AMOUNT))
            .constructor(COMPRESSED_HAMMER_RESULT, COMPRESSED_HAMMER_INGREDIENT)
            .constructor(COMPRESSED_HAMMER_RESULT, COMPRESSED_HAMMER_INGREDIENT, COMPRESSED_HAMMER_RESULT_AMOUNT)
            .uniqueId(COMPRESSED_HAMMER_RESULT);

    // Crook

    RecipeKey<ItemStackTemplate> CROOK_RESULT = ItemStackTemplateComponent.ITEM_STACK_TEMPLATE.key("result", ComponentRole.OUTPUT);
    RecipeKey<BlockPredicate> CROOK_BLOCK_PREDICATE = BlockPredicateComponent.BLOCK_PREDICATE.key("block_predicate", ComponentRole.INPUT);
    /**
     * Float chance defaults to 1F when a script passes only result and predicate.
     */
    RecipeKey<Float> CROOK_CHANCE = NumberComponent.FLOAT.key("chance", ComponentRole.OTHER).optional(1F);

    /**
     * Uses the block-predicate factory, unlike the sieve and hammer, so the input is a block
     * predicate rather than an item ingredient; the id still comes from the result.
     */
    RecipeSchema CROOK = new RecipeSchema(
            CROOK_RESULT, CROOK_BLOCK_PREDICATE, CROOK_CHANCE
    )
            .factory(blockPredicate("crook", CROOK_BLOCK_PREDICATE))
            .constructor(CROOK_RESULT, CROOK_BLOCK_PREDICATE)
            .constructor(CROOK_RESULT, CROOK_BLOCK_PREDICATE, CROOK_CHANCE)
            .uniqueId(CROOK_RESULT);

    // Block Predicate Value (Block Predicate / Integer Pair)

    RecipeKey<BlockPredicate> HEAT_BLOCK_PREDICATE = BlockPredicateComponent.BLOCK_PREDICATE.key("block_predicate", ComponentRole.INPUT);
    /**
     * Required, with no default, so every heat source recipe must state its value.
     */
    RecipeKey<Integer> HEAT_VALUE = NumberComponent.INT.key("heat_value", ComponentRole.OTHER);

    /**
     * Only one overload, and no uniqueId, because this recipe type has no output key to derive an
     * id from.
     */
    RecipeSchema CRUCIBLE_HEAT_SOURCE = new RecipeSchema(
            HEAT_BLOCK_PREDICATE, HEAT_VALUE
    )
            .factory(blockPredicate("crucible_heat_source", HEAT_BLOCK_PREDICATE))
            .constructor(HEAT_BLOCK_PREDICATE, HEAT_VALUE);

    // Crucible ItemStack-Fluid Transformation (Ingredient / Fluid Stack Template)

    RecipeKey<FluidStackTemplate> LAVA_CRUCIBLE_FLUID = FluidStackTemplateComponent.FLUID_STACK_TEMPLATE.key("fluid", ComponentRole.OUTPUT);
    /**
     * The output fluid key comes first in both crucible schemas, so scripts pass the fluid before
     * the ingredient.
     */
    RecipeKey<Ingredient> LAVA_CRUCIBLE_INGREDIENT = IngredientComponent.INGREDIENT.key("ingredient", ComponentRole.INPUT);

    /**
     * No factory, so recipes of this schema use the default recipe class; the single constructor
     * makes both fields mandatory.
     */
    RecipeSchema LAVA_CRUCIBLE = new RecipeSchema(
            LAVA_CRUCIBLE_FLUID, LAVA_CRUCIBLE_INGREDIENT
    )
            .constructor(LAVA_CRUCIBLE_FLUID, LAVA_CRUCIBLE_INGREDIENT);

    /**
     * Same two keys as the lava crucible, declared again so each schema owns its keys.
     */
    RecipeKey<FluidStackTemplate> WATER_CRUCIBLE_FLUID = FluidStackTemplateComponent.FLUID_STACK_TEMPLATE.key("fluid", ComponentRole.OUTPUT);
    RecipeKey<Ingredient> WATER_CRUCIBLE_INGREDIENT = IngredientComponent.INGREDIENT.key("ingredient", ComponentRole.INPUT);

    /**
     * Identical shape to LAVA_CRUCIBLE; the two differ only in which schema a script selects.
     */
    RecipeSchema WATER_CRUCIBLE = new RecipeSchema(
            WATER_CRUCIBLE_FLUID, WATER_CRUCIBLE_INGREDIENT
    )
            .constructor(WATER_CRUCIBLE_FLUID, WATER_CRUCIBLE_INGREDIENT);

    // Barrel Compost (Ingredient / Integer Pair)

    RecipeKey<Ingredient> COMPOST_INGREDIENT = IngredientComponent.INGREDIENT.key("ingredient", ComponentRole.INPUT);
    /**
     * Required integer with no default; scripts call the constructor as (ingredient, volume).
     */
    RecipeKey<Integer> COMPOST_VOLUME = NumberComponent.INT.key("volume", ComponentRole.OTHER);

    /**
     * No uniqueId, so ids are not derived from the ingredient or volume here.
     */
    RecipeSchema BARREL_COMPOST = new RecipeSchema(
            COMPOST_INGREDIENT, COMPOST_VOLUME
    )
            .constructor(COMPOST_INGREDIENT, COMPOST_VOLUME);

    // Barrel Item Mixing (Item Stack Template / Ingredient / Sized Fluid Ingredient)

    RecipeKey<ItemStackTemplate> MIXING_RESULT = ItemStackTemplateComponent.ITEM_STACK_TEMPLATE.key("result", ComponentRole.OUTPUT);
    RecipeKey<Ingredient> MIXING_INGREDIENT = IngredientComponent.INGREDIENT.key("ingredient", ComponentRole.INPUT);
    /**
     * A sized fluid ingredient, so the amount of fluid is part of the input, unlike the additive
     * in fluid mixing.
     */
    RecipeKey<SizedFluidIngredient> MIXING_FLUID = SizedFluidIngredientComponent.SIZED_FLUID_INGREDIENT.key("fluid", ComponentRole.INPUT);

    /**
     * All three fields are required; the id is derived from the produced item.
     */
    RecipeSchema BARREL_MIXING = new RecipeSchema(
            MIXING_RESULT, MIXING_INGREDIENT, MIXING_FLUID
    )
            .constructor(MIXING_RESULT, MIXING_INGREDIENT, MIXING_FLUID)
            .uniqueId(MIXING_RESULT);

    // Barrel Fluid Mixing (Item Stack Template / Sized Fluid Ingredient / Fluid Ingredient)

    RecipeKey<ItemStackTemplate> FLUID_MIXING_RESULT = ItemStackTemplateComponent.ITEM_STACK_TEMPLATE.key("result", ComponentRole.OUTPUT);
    RecipeKey<SizedFluidIngredient> FLUID_MIXING_BASE = SizedFluidIngredientComponent.SIZED_FLUID_INGREDIENT.key("base_fluid", ComponentRole.INPUT);
    /**
     * A plain fluid ingredient with no amount.
     */
    RecipeKey<FluidIngredient> FLUID_MIXING_ADDITIVE = FluidIngredientComponent.FLUID_INGREDIENT.key("additive_fluid", ComponentRole.INPUT);
    /**
     * Defaults to false, so a three-argument recipe leaves the additive in place unless a script
     * passes true.
     */
    RecipeKey<Boolean> FLUID_MIXING_CONSUMES_ADDITIVE = BooleanComponent.BOOLEAN.key("consumes_additive", ComponentRole.OTHER).optional(false);

    /**
     * Two overloads; the four-argument form is the only way to set consumes_additive.
     */
    RecipeSchema BARREL_FLUID_MIXING = new RecipeSchema(
            FLUID_MIXING_RESULT, FLUID_MIXING_BASE, FLUID_MIXING_ADDITIVE, FLUID_MIXING_CONSUMES_ADDITIVE
    )
            .constructor(FLUID_MIXING_RESULT, FLUID_MIXING_BASE, FLUID_MIXING_ADDITIVE)
            .constructor(FLUID_MIXING_RESULT, FLUID_MIXING_BASE, FLUID_MIXING_ADDITIVE, FLUID_MIXING_CONSUMES_ADDITIVE)
            .uniqueId(FLUID_MIXING_RESULT);

    // Barrel Fluid Transformation (Result Fluid / Fluid Ingredient / Block Predicate / Integer
    // / Integer / Block State Weighted List)

    RecipeKey<Fluid> TRANSFORM_RESULT_FLUID = FluidComponent.FLUID.key("result_fluid", ComponentRole.OUTPUT);
    RecipeKey<FluidIngredient> TRANSFORM_BASE_FLUID = FluidIngredientComponent.FLUID_INGREDIENT.key("base_fluid", ComponentRole.INPUT);
    RecipeKey<BlockPredicate> TRANSFORM_CATALYST = BlockPredicateComponent.BLOCK_PREDICATE.key("catalyst", ComponentRole.INPUT);
    /**
     * Required, with no default.
     */
    RecipeKey<Integer> TRANSFORM_DURATION = NumberComponent.INT.key("duration", ComponentRole.OTHER);
    /**
     * When omitted, the color is 0xFFFFFF, which is 16777215, the largest 24-bit value.
     */
    RecipeKey<Integer> TRANSFORM_RESULT_COLOR = NumberComponent.INT.key("result_color", ComponentRole.OTHER).optional(0xFFFFFF);
    /**
     * Defaults to WeightedList.empty(), so a recipe without byproducts carries an empty list
     * rather than a missing field.
     */
    RecipeKey<WeightedList<BlockState>> TRANSFORM_BYPRODUCTS = WeightedBlockStatesComponent.WEIGHTED_BLOCK_STATES.key("byproducts", ComponentRole.OTHER).optional(WeightedList.empty());

    /**
     * Overloads take 4, 5 or 6 arguments in key order, so passing byproducts means also passing
     * result_color explicitly. The factory binds the catalyst key as this schema's block
     * predicate, and there is no uniqueId.
     */
    RecipeSchema BARREL_FLUID_TRANSFORMATION = new RecipeSchema(
            TRANSFORM_RESULT_FLUID, TRANSFORM_BASE_FLUID, TRANSFORM_CATALYST, TRANSFORM_DURATION, TRANSFORM_RESULT_COLOR, TRANSFORM_BYPRODUCTS
    )
            .factory(blockPredicate("barrel_fluid_transformation", TRANSFORM_CATALYST))
            .constructor(TRANSFORM_RESULT_FLUID, TRANSFORM_BASE_FLUID, TRANSFORM_CATALYST, TRANSFORM_DURATION)
            .constructor(TRANSFORM_RESULT_FLUID, TRANSFORM_BASE_FLUID, TRANSFORM_CATALYST, TRANSFORM_DURATION, TRANSFORM_RESULT_COLOR)
            .constructor(TRANSFORM_RESULT_FLUID, TRANSFORM_BASE_FLUID, TRANSFORM_CATALYST, TRANSFORM_DURATION, TRANSFORM_RESULT_COLOR, TRANSFORM_BYPRODUCTS);

    // Ore Chunk (Tag Key / Ingredient)

    RecipeKey<TagKey<Item>> ORE_CHUNK_ORE = TagKeyComponent.ITEM.key("ore", ComponentRole.OUTPUT);
    /**
     * The JSON field is "ore_chunk" even though the constant is named ORE_CHUNK_INPUT; scripts and
     * data see only the field name.
     */
    RecipeKey<Ingredient> ORE_CHUNK_INPUT = IngredientComponent.INGREDIENT.key("ore_chunk", ComponentRole.INPUT);

    /**
     * The single constructor is (ore tag, ore chunk ingredient), with the output tag first,
     * matching key order.
     */
    RecipeSchema ORE_CHUNK = new RecipeSchema(
            ORE_CHUNK_ORE, ORE_CHUNK_INPUT
    )
            .constructor(ORE_CHUNK_ORE, ORE_CHUNK_INPUT);
}
