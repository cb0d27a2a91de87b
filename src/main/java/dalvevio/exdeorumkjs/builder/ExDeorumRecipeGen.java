package dalvevio.exdeorumkjs.builder;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import dalvevio.exdeorumkjs.ExDeorumKJS;

import net.minecraft.resources.Identifier;

/**
 * Builds the crafting recipes declared alongside custom Ex Deorum items and injects
 * them into the recipe map during recipe loading.
 */
public final class ExDeorumRecipeGen {
    /** A builder that declares recipes (mesh, hammer, ...). */
    public interface Source {
        void generateRecipes(Map<Identifier, JsonElement> recipeJsons);
    }

    /**
     * Builders add themselves here from their constructors, and nothing removes them. Every
     * builder ever constructed runs on each injectInto call, in construction order, so a later
     * recipe with the same id replaces an earlier one.
     */
    private static final List<Source> SOURCES = new ArrayList<>();

    private ExDeorumRecipeGen() {}

    public static void add(Source source) {
        SOURCES.add(source);
    }

    public static void injectInto(Map<Identifier, JsonElement> recipeJsons) {
        for (Source source : SOURCES) {
            // A failing source is logged and skipped so the rest still generate. Anything it put
            // into the map before throwing stays there.
            try {
                source.generateRecipes(recipeJsons);
            } catch (Exception e) {
                ExDeorumKJS.LOGGER.error("Failed to generate a recipe for a custom Ex Deorum item", e);
            }
        }
    }

    /** {@code exdeorumkjs:<item-namespace>/<item-path><suffix>}. */
    public static Identifier recipeId(Identifier item, String suffix) {
        // The item namespace becomes a folder, so equal paths in different namespaces don't
        // collide. For example, mymod:iron_hammer with suffix "" gives
        // exdeorumkjs:mymod/iron_hammer.
        return Identifier.fromNamespaceAndPath(ExDeorumKJS.MOD_ID, item.getNamespace() + "/" + item.getPath() + suffix);
    }

    /**
     * An {@code ingredient} object: {@code {"item": "..."}} for one item,
     * or {@code {"tag": "..."}} when passed a {@code #tag} id.
     */
    public static JsonObject ingredient(String id) {
        JsonObject object = new JsonObject();
        if (id.startsWith("#")) {
            // Strips only the leading '#': "#c:rods/wooden" gives {"tag": "c:rods/wooden"}.
            object.addProperty("tag", id.substring(1));
        } else {
            object.addProperty("item", id);
        }
        return object;
    }

    public static JsonObject shaped(String category, JsonObject key, List<String> pattern, Identifier result) {
        JsonObject recipe = new JsonObject();
        recipe.addProperty("type", "minecraft:crafting_shaped");
        recipe.addProperty("category", category);
        recipe.add("key", key);
        JsonArray rows = new JsonArray();
        pattern.forEach(rows::add);
        recipe.add("pattern", rows);
        JsonObject item = new JsonObject();
        item.addProperty("id", result.toString());
        item.addProperty("count", 1);
        recipe.add("result", item);
        return recipe;
    }

    /**
     * Adds a NeoForge {@code neoforge:not} {@code neoforge:tag_empty} condition on
     * {@code tag}, so the recipe is only loaded when the tag is not empty.
     */
    public static void notEmptyTagCondition(JsonObject recipe, String tag) {
        JsonObject tagEmpty = new JsonObject();
        tagEmpty.addProperty("type", "neoforge:tag_empty");
        tagEmpty.addProperty("tag", tag);
        JsonObject not = new JsonObject();
        not.addProperty("type", "neoforge:not");
        not.add("value", tagEmpty);
        JsonArray conditions = new JsonArray();
        conditions.add(not);
        // This replaces any conditions array already on the recipe rather than appending to it.
        recipe.add("neoforge:conditions", conditions);
    }
}
