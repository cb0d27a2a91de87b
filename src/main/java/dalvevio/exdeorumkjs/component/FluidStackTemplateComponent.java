/*
 * Lets KubeJS recipe scripts give NeoForge FluidStackTemplate values, which are a fluid plus an
 * amount. The component accepts the usual fluid inputs through FluidWrapper's type info. wrap
 * returns templates unchanged and takes a sized ingredient's first fluid, and it converts anything
 * else to a FluidStack before building a template. Replacement matching and unique-id building
 * both work on the template's fluid.
 */
package dalvevio.exdeorumkjs.component;

import com.mojang.serialization.Codec;

import dev.latvian.mods.kubejs.fluid.FluidWrapper;
import dev.latvian.mods.kubejs.recipe.RecipeScriptContext;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponent;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponentType;
import dev.latvian.mods.kubejs.recipe.component.UniqueIdBuilder;
import dev.latvian.mods.kubejs.recipe.filter.RecipeMatchContext;
import dev.latvian.mods.kubejs.recipe.match.FluidMatch;
import dev.latvian.mods.kubejs.recipe.match.ReplacementMatchInfo;
import dev.latvian.mods.rhino.type.TypeInfo;

import dalvevio.exdeorumkjs.ExDeorumKJS;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.FluidStackTemplate;
import net.neoforged.neoforge.fluids.crafting.FluidIngredient;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

import org.jspecify.annotations.Nullable;

public record FluidStackTemplateComponent(ResourceKey<RecipeComponentType<?>> type) implements
		RecipeComponent<FluidStackTemplate> {
	public static final FluidStackTemplateComponent FLUID_STACK_TEMPLATE = new FluidStackTemplateComponent(
		RecipeComponentType.key(ExDeorumKJS.id("fluid_stack_template")));

	@Override
	public Codec<FluidStackTemplate> codec() {
		return FluidStackTemplate.CODEC;
	}

	@Override
	public TypeInfo typeInfo() {
		return FluidWrapper.TYPE_INFO;
	}

	@Override
	public boolean hasPriority(RecipeMatchContext cx, @Nullable Object from) {
		// Objects that are already fluid types claim this component ahead of other candidates.
		return from instanceof FluidStackTemplate ||
			from instanceof SizedFluidIngredient ||
			from instanceof FluidIngredient ||
			from instanceof FluidStack ||
			from instanceof Fluid;
	}

	@Override
	public FluidStackTemplate wrap(RecipeScriptContext cx, @Nullable Object from) {
		if (from instanceof FluidStackTemplate template) {
			return template;
		}

		if (from instanceof SizedFluidIngredient sized) {
			// The template uses the first fluid the ingredient lists, with the ingredient's
			// amount; if no fluids are listed, the value falls through to the generic conversion
			// below.
			var fluids = sized.ingredient().fluids();

			if (!fluids.isEmpty()) {
				return new FluidStackTemplate(fluids.getFirst(), sized.amount());
			}
		}

		// Strings, maps and the remaining fluid types are turned into a FluidStack by the script
		// engine, using the same type info that typeInfo reports.
		var stack = (FluidStack) cx.cx().jsToJava(from, FluidWrapper.TYPE_INFO);
		return FluidStackTemplate.fromNonEmptyStack(stack);
	}

	@Override
	public boolean matches(RecipeMatchContext cx, FluidStackTemplate value, ReplacementMatchInfo match) {
		// A stack is built from the template so that FluidMatch can compare it, and any match that
		// is not a fluid match returns false.
		return match.match() instanceof FluidMatch m && m.matches(cx, value.create(), match.exact());
	}

	@Override
	public boolean isEmpty(FluidStackTemplate value) {
		return value == null;
	}

	@Override
	public void buildUniqueId(UniqueIdBuilder builder, FluidStackTemplate value) {
		if (value != null) {
			// Only the fluid's registry key is appended, so the amount does not affect the id, and
			// a holder without a key adds nothing.
			value.fluid().unwrapKey().ifPresent(builder::append);
		}
	}

	@Override
	public String toString() {
		return type.identifier().toString();
	}
}
