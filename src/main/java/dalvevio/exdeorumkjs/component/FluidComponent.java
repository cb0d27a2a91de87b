/*
 * Turns script values into a Fluid for recipe fields and serializes it by registry name. wrap
 * first pulls the fluid out of objects that already carry one. Otherwise it converts the input to
 * JSON and resolves a string id, or an object's "fluid" or "id" field, through byId. Anything else
 * goes to the registry codec, which throws when it cannot parse the input.
 */
package dalvevio.exdeorumkjs.component;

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
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.FluidStackTemplate;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

import org.jspecify.annotations.Nullable;

public record FluidComponent(ResourceKey<RecipeComponentType<?>> type) implements
		RecipeComponent<Fluid> {
	/**
	 * Shared instance keyed by this mod's "fluid" id, which toString also prints
	 */
	public static final FluidComponent FLUID = new FluidComponent(RecipeComponentType.key(ExDeorumKJS.id("fluid")));

	@Override
	public Codec<Fluid> codec() {
		return BuiltInRegistries.FLUID.byNameCodec();
	}

	@Override
	public TypeInfo typeInfo() {
		// Scripts may pass a Fluid object or a string id such as "minecraft:water"
		return TypeInfo.of(Fluid.class).or(TypeInfo.STRING);
	}

	@Override
	public Fluid wrap(RecipeScriptContext cx, @Nullable Object from) {
		if (from instanceof Fluid fluid) {
			return fluid;
		}

		if (from instanceof FluidStack stack) {
			return stack.getFluid();
		}

		if (from instanceof FluidStackTemplate template) {
			return template.fluid().value();
		}

		// An ingredient with no fluids is not resolved here and falls through to the JSON path
		// below
		if (from instanceof SizedFluidIngredient sized) {
			var fluids = sized.ingredient().fluids();

			if (!fluids.isEmpty()) {
				// Only the first listed fluid is kept, so an ingredient that lists several fluids
				// loses the rest
				return fluids.getFirst().value();
			}
		}

		var json = JsonUtils.of(cx.cx(), from);

		if (json instanceof JsonPrimitive primitive && primitive.isString()) {
			return byId(primitive.getAsString());
		}

		if (json instanceof JsonObject object) {
			// The "fluid" key wins when both keys exist, so {fluid: "minecraft:lava", id:
			// "minecraft:water"} gives lava
			var idElement = object.has("fluid") ? object.get("fluid") : object.get("id");

			// An id that is an object or array skips this branch and is left to the codec parse
			if (idElement != null && idElement.isJsonPrimitive()) {
				return byId(idElement.getAsString());
			}
		}

		return BuiltInRegistries.FLUID.byNameCodec().parse(JsonOps.INSTANCE, json).getOrThrow();
	}

	// The registry falls back to the empty fluid, so only an explicit "minecraft:empty" may resolve to it
	private static Fluid byId(String id) {
		var key = Identifier.parse(id);
		var fluid = BuiltInRegistries.FLUID.getValue(key);

		// For example, "minecraft:lava" returns lava, while an unregistered "foo:bar" comes back
		// as the empty fluid with a different key and throws
		if (fluid == null || (fluid == Fluids.EMPTY && !key.equals(Identifier.withDefaultNamespace("empty")))) {
			throw new IllegalArgumentException("Unknown fluid '" + id + "'");
		}

		return fluid;
	}

	@Override
	public boolean isEmpty(Fluid value) {
		// Only null counts as empty, so an explicit empty fluid is still kept as a value
		return value == null;
	}

	@Override
	public String toString() {
		return type.identifier().toString();
	}
}
