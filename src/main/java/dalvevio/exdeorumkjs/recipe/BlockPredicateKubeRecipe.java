package dalvevio.exdeorumkjs.recipe;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import dev.latvian.mods.kubejs.recipe.KubeRecipe;
import dev.latvian.mods.kubejs.recipe.RecipeKey;

import thedarkcolour.exdeorum.recipe.BlockPredicate;

/**
 * Builder for a {@link BlockPredicate}-typed recipe key.
 * Exposes the wrapped predicate's optional block state conditions fluently.
 *
 * <p>States only apply to a single block, not to a block tag, and the predicate
 * must be set before any state setter is called.
 */
public class BlockPredicateKubeRecipe extends KubeRecipe {

    private final RecipeKey<BlockPredicate> predicate;

    public BlockPredicateKubeRecipe(RecipeKey<BlockPredicate> predicate) {
        this.predicate = predicate;
    }

    /**
     * Appends a block state condition ({@code property}=value) to the currently set
     * predicate, creating the state object when missing.
     * Only valid for a single-block predicate, not for a tag.
     */
    public KubeRecipe state(String property, Object value) {
        BlockPredicate current = getValue(predicate);
        if (current == null) {
            throw new IllegalStateException("Set '" + predicate.name + "' before calling state('" + property + "', ...)");
        }

        // Edits go through the codec's JSON form rather than the predicate object, so any
        // predicate shape can be handled; an encoding error throws here.
        JsonElement encoded = BlockPredicate.CODEC.encodeStart(JsonOps.INSTANCE, current)
                .getOrThrow();

        // A predicate that encodes to a non-object, or an object with no "block" key, is rejected
        // because states apply only to a single block.
        if (!(encoded instanceof JsonObject json) || !json.has("block")) {
            throw new IllegalStateException("Cannot set block state property '" + property + "' on " + current
                    + " - block states only apply to a single block, not to a block tag");
        }

        // An existing state object is reused, so calls add up; setting the same property again
        // replaces its value.
        JsonObject state = json.has("state") ? json.getAsJsonObject("state") : new JsonObject();
        // Values are stored as strings, e.g. age(3) gives "age":"3" and lit(true) gives
        // "lit":"true".
        state.addProperty(property, String.valueOf(value));
        json.add("state", state);

        // Decoding the edited JSON throws if the codec rejects it, and the key then holds the new
        // predicate.
        return setValue(predicate, BlockPredicate.CODEC.parse(JsonOps.INSTANCE, json)
                .getOrThrow());
    }

    public KubeRecipe lit(boolean value) {
        return state("lit", value);
    }

    public KubeRecipe powered(boolean value) {
        return state("powered", value);
    }

    public KubeRecipe open(boolean value) {
        return state("open", value);
    }

    public KubeRecipe waterlogged(boolean value) {
        return state("waterlogged", value);
    }

    public KubeRecipe axis(String value) {
        return state("axis", value);
    }

    public KubeRecipe facing(String value) {
        return state("facing", value);
    }

    public KubeRecipe half(String value) {
        return state("half", value);
    }

    public KubeRecipe age(int value) {
        return state("age", value);
    }

    public KubeRecipe level(int value) {
        return state("level", value);
    }
}
