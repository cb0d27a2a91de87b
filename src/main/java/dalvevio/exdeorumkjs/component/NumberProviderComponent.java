/*
 * Turns script values into loot NumberProviders for recipe fields, serialized with the
 * NumberProviders codec. Providers pass through unchanged, and numbers become constant providers.
 * Anything else is converted to JSON, and a numeric primitive again becomes a constant while other
 * input is parsed by the codec, which throws on failure.
 */
package dalvevio.exdeorumkjs.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import dev.latvian.mods.kubejs.recipe.RecipeScriptContext;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponent;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponentType;
import dev.latvian.mods.kubejs.util.JsonUtils;
import dev.latvian.mods.rhino.type.TypeInfo;

import dalvevio.exdeorumkjs.ExDeorumKJS;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraft.world.level.storage.loot.providers.number.NumberProviders;

import org.jspecify.annotations.Nullable;

public record NumberProviderComponent(ResourceKey<RecipeComponentType<?>> type) implements
		RecipeComponent<NumberProvider> {
	public static final NumberProviderComponent NUMBER_PROVIDER = new NumberProviderComponent(
		RecipeComponentType.key(ExDeorumKJS.id("number_provider")));

	@Override
	public Codec<NumberProvider> codec() {
		return NumberProviders.CODEC;
	}

	@Override
	public TypeInfo typeInfo() {
		// Accepts a provider, a bare number, or a raw map in the codec's object form
		return TypeInfo.of(NumberProvider.class).or(TypeInfo.NUMBER).or(TypeInfo.RAW_MAP);
	}

	@Override
	public NumberProvider wrap(RecipeScriptContext cx, @Nullable Object from) {
		if (from instanceof NumberProvider provider) {
			return provider;
		}

		if (from instanceof Number number) {
			// For example, 3 becomes ConstantValue.exactly(3.0f); doubles are narrowed to float
			return ConstantValue.exactly(number.floatValue());
		}

		var json = JsonUtils.of(cx.cx(), from);

		// A string such as "3" is not a JSON number, so it skips this and is left to the codec
		if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) {
			return ConstantValue.exactly(json.getAsFloat());
		}

		return NumberProviders.CODEC.parse(JsonOps.INSTANCE, json).getOrThrow();
	}

	@Override
	public boolean isEmpty(NumberProvider value) {
		return value == null;
	}

	@Override
	public String toString() {
		return type.identifier().toString();
	}
}
