/*
 * Wraps Ex Deorum's BlockPredicate as a KubeJS recipe component, so that scripts can give a
 * predicate as an existing predicate, a block, a block state, a string or a map. wrap turns any
 * other value into JSON and then decodes it with the predicate codec. Before decoding, a plain
 * string is first rewritten into the codec's object form by fromString. The static of helper
 * parses strings the same way, but it builds tag and bare block predicates directly.
 */
package dalvevio.exdeorumkjs.component;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import dev.latvian.mods.kubejs.recipe.RecipeScriptContext;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponent;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponentType;
import dev.latvian.mods.kubejs.util.JsonUtils;
import dev.latvian.mods.rhino.type.TypeInfo;

import dalvevio.exdeorumkjs.ExDeorumKJS;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

import thedarkcolour.exdeorum.recipe.BlockPredicate;

public record BlockPredicateComponent(ResourceKey<RecipeComponentType<?>> type) implements
		RecipeComponent<BlockPredicate> {
	public static final BlockPredicateComponent BLOCK_PREDICATE = new BlockPredicateComponent(
		RecipeComponentType.key(ExDeorumKJS.id("block_predicate")));

	@Override
	public Codec<BlockPredicate> codec() {
		return BlockPredicate.CODEC;
	}

	@Override
	public TypeInfo typeInfo() {
		// Scripts may pass a predicate object, a string such as "#minecraft:logs", or a raw map
		// that is decoded as predicate JSON.
		return TypeInfo.of(BlockPredicate.class).or(TypeInfo.STRING).or(TypeInfo.RAW_MAP);
	}

	@Override
	public BlockPredicate wrap(RecipeScriptContext cx, @Nullable Object from) {
		if (from instanceof BlockPredicate predicate) {
			return predicate;
		}

		// A block or a block state both become a single-block predicate, and any property values
		// in the state are dropped.
		if (from instanceof Block block) {
			return BlockPredicate.singleBlock(block);
		}

		if (from instanceof BlockState state) {
			return BlockPredicate.singleBlock(state.getBlock());
		}

		// Maps and strings reach this point as JSON, and the codec below decodes them.
		var json = JsonUtils.of(cx.cx(), from);

		// Only string primitives get the shorthand rewrite, so other primitives go straight to the
		// codec, and getOrThrow fails on any that it rejects.
		if (json instanceof JsonPrimitive primitive) {
			if (primitive.isString()) {
				json = fromString(primitive.getAsString());
			}
		}

		return BlockPredicate.CODEC.parse(JsonOps.INSTANCE, json).getOrThrow();
	}

	// Turns "#tag", "block" or "block[prop=value,...]" into the predicate's JSON form
	private static JsonElement fromString(String value) {
		// The untrimmed input is kept only so that error messages show exactly what the script
		// passed.
		var original = value;
		value = value.trim();

		var json = new JsonObject();

		if (value.startsWith("#")) {
			json.addProperty("block_tag", value.substring(1));
			return json;
		}

		int stateStart = value.indexOf('[');

		if (stateStart < 0) {
			json.addProperty("block", value);
			return json;
		}

		// For "minecraft:furnace[lit=true, facing=north]" the block becomes "minecraft:furnace"
		// and the state becomes {"lit":"true","facing":"north"}.
		json.addProperty("block", value.substring(0, stateStart).trim());

		var state = new JsonObject();
		// The properties are taken from the text between the first '[' and the last ']'.
		var properties = value.substring(stateStart + 1, value.lastIndexOf(']'));

		for (var property : properties.split(",")) {
			// Blank entries are skipped, so "[]" or a trailing comma yields an empty state object.
			if (property.isBlank()) {
				continue;
			}

			// The limit of 2 splits only at the first '=', so "a=b=c" gives key "a" and value
			// "b=c".
			var parts = property.split("=", 2);

			if (parts.length != 2) {
				throw new IllegalArgumentException("Invalid block state property '" + property + "' in block predicate '" + original + "'");
			}

			state.addProperty(parts[0].trim(), parts[1].trim());
		}

		json.add("state", state);

		return json;
	}

	/**
	 * Tag and bare block ids are resolved here without the codec, and only strings with a state go
	 * through fromString and decoding.
	 */
	public static BlockPredicate of(String value) {
		value = value.trim();

		if (value.startsWith("#")) {
			return BlockPredicate.blockTag(TagKey.create(Registries.BLOCK, Identifier.parse(value.substring(1))));
		}

		if (value.indexOf('[') < 0) {
			var id = Identifier.parse(value);

			// An unregistered id is rejected here instead of being left to the registry lookup.
			if (!BuiltInRegistries.BLOCK.containsKey(id)) {
				throw new IllegalArgumentException("Unknown block '" + value + "'");
			}

			return BlockPredicate.singleBlock(BuiltInRegistries.BLOCK.getValue(id));
		}

		return BlockPredicate.CODEC.parse(JsonOps.INSTANCE, fromString(value)).getOrThrow();
	}

	@Override
	public boolean isEmpty(BlockPredicate value) {
		// Only null counts as empty.
		return value == null;
	}

	@Override
	public String toString() {
		return type.identifier().toString();
	}
}
