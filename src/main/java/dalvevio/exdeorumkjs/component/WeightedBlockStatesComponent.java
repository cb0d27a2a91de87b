/*
 * Reads weighted lists of block states from scripts for recipe fields. Each state is stored as a
 * string in the weighted list codec. wrap passes existing lists through, and otherwise converts
 * the input to JSON. normalize then rewrites shorthand into full {value, weight} entries, and the
 * codec parses the result, throwing on failure. Empty lists are allowed and count as empty.
 */
package dalvevio.exdeorumkjs.component;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import dev.latvian.mods.kubejs.recipe.RecipeScriptContext;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponent;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponentType;
import dev.latvian.mods.kubejs.util.JsonUtils;
import dev.latvian.mods.rhino.type.TypeInfo;

import dalvevio.exdeorumkjs.ExDeorumKJS;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

import thedarkcolour.exdeorum.recipe.RecipeUtil;
import thedarkcolour.exdeorum.recipe.WeightedList;

public record WeightedBlockStatesComponent(ResourceKey<RecipeComponentType<?>> type) implements
		RecipeComponent<WeightedList<BlockState>> {
	public static final WeightedBlockStatesComponent WEIGHTED_BLOCK_STATES = new WeightedBlockStatesComponent(
		RecipeComponentType.key(ExDeorumKJS.id("weighted_block_states")));

	/**
	 * Decoding parses each string with RecipeUtil.parseBlockState, and encoding writes it back
	 * with writeBlockState
	 */
	private static final Codec<WeightedList<BlockState>> CODEC = WeightedList.codec(Codec.STRING.xmap(RecipeUtil::parseBlockState, RecipeUtil::writeBlockState));

	@Override
	public Codec<WeightedList<BlockState>> codec() {
		return CODEC;
	}

	@Override
	public TypeInfo typeInfo() {
		return TypeInfo.RAW_LIST.or(TypeInfo.RAW_MAP);
	}

	@Override
	public WeightedList<BlockState> wrap(RecipeScriptContext cx, @Nullable Object from) {
		if (from instanceof WeightedList<?> list) {
			// Only the outer list type is checked at runtime, not the element type
			return (WeightedList<BlockState>) list;
		}

		return CODEC.parse(JsonOps.INSTANCE, normalize(JsonUtils.of(cx.cx(), from))).getOrThrow();
	}

	// Accepts a {state: weight} object or a list of state strings (weight 1) and full entries
	private static JsonArray normalize(JsonElement json) {
		var result = new JsonArray();

		if (json instanceof JsonObject object) {
			for (var entry : object.entrySet()) {
				// {"minecraft:stone": 3} becomes {value: "minecraft:stone", weight: 3}, and
				// getAsInt throws when a weight is not numeric
				result.add(entry(entry.getKey(), entry.getValue().getAsInt()));
			}

			return result;
		}

		if (json instanceof JsonArray array) {
			for (var element : array) {
				if (element.isJsonPrimitive()) {
					// "minecraft:dirt" becomes {value: "minecraft:dirt", weight: 1}
					result.add(entry(element.getAsString(), 1));
				} else {
					// Non-primitive elements are copied unchanged and validated later by the codec
					result.add(element);
				}
			}

			return result;
		}

		// A bare string or number lands here, since only arrays and objects are normalized
		throw new IllegalArgumentException("Expected an array or an object of weighted block states, got " + json);
	}

	private static JsonObject entry(String value, int weight) {
		var entry = new JsonObject();
		entry.addProperty("value", value);
		entry.addProperty("weight", weight);
		return entry;
	}

	@Override
	public boolean allowEmpty() {
		// An empty list is valid input, and isEmpty below treats it as empty
		return true;
	}

	@Override
	public boolean isEmpty(WeightedList<BlockState> value) {
		return value == null || value.isEmpty();
	}

	@Override
	public String toString() {
		return type.identifier().toString();
	}
}
