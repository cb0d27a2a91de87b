// Stand-in for KubeJS's KubeRecipe: a recipe's values by key, written as JSON by each key's component.
package dev.latvian.mods.kubejs.recipe;

import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import dev.latvian.mods.kubejs.recipe.component.ComponentRole;
import dev.latvian.mods.kubejs.recipe.component.UniqueIdBuilder;
import dev.latvian.mods.kubejs.recipe.filter.RecipeMatchContext;
import dev.latvian.mods.kubejs.recipe.match.ReplacementMatchInfo;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchemaType;

import java.util.HashMap;
import java.util.Map;

import org.jspecify.annotations.Nullable;

public class KubeRecipe {
    public RecipeSchemaType type;
    private final Map<RecipeKey<?>, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> @Nullable T getValue(RecipeKey<T> key) {
        return (T) values.get(key);
    }

    public <T> KubeRecipe setValue(RecipeKey<T> key, T value) {
        values.put(key, value);
        return this;
    }

    /** Sets a key from a script value, through the key's component. */
    public <T> void wrapValue(RecipeScriptContext cx, RecipeKey<T> key, @Nullable Object from) {
        setValue(key, key.component.wrap(cx, from));
    }

    private <T> boolean matches(RecipeMatchContext cx, RecipeKey<T> key, ReplacementMatchInfo match) {
        T value = getValue(key);
        return key.role == ComponentRole.OUTPUT && value != null && key.component.matches(cx, value, match);
    }

    public boolean hasOutput(RecipeMatchContext cx, ReplacementMatchInfo match) {
        return type.schema.keys.stream().anyMatch(key -> matches(cx, key, match));
    }

    public <C extends RecipeMatchContext & RecipeScriptContext> void replaceOutput(C cx, ReplacementMatchInfo match, Object with) {
        for (var key : type.schema.keys) {
            if (matches(cx, key, match)) wrapValue(cx, key, with);
        }
    }

    public void buildUniqueId(UniqueIdBuilder builder) {
        var key = type.schema.uniqueIdKey;
        if (key != null) appendUniqueId(builder, key);
    }

    private <T> void appendUniqueId(UniqueIdBuilder builder, RecipeKey<T> key) {
        T value = getValue(key);
        if (value != null) key.component.buildUniqueId(builder, value);
    }

    /** {@code "type"} and each key's value, or its default; a key that is not optional must be set and not empty. */
    public JsonObject serialize() {
        var json = new JsonObject();
        json.addProperty("type", type.id.toString());
        for (var key : type.schema.keys) write(json, key);
        return json;
    }

    private <T> void write(JsonObject json, RecipeKey<T> key) {
        T value = getValue(key);
        if (value == null) value = key.optionalValue;
        if (value == null || key.optionalValue == null && key.component.isEmpty(value) && !key.component.allowEmpty()) {
            throw new IllegalStateException("Recipe " + type.id + " has no value for '" + key.name + "'");
        }
        json.add(key.name, key.component.codec().encodeStart(JsonOps.INSTANCE, value).getOrThrow());
    }
}
