// Stand-in for KubeJS's RecipeComponent: turns script values into a recipe value, and writes it with its codec.
package dev.latvian.mods.kubejs.recipe.component;

import com.mojang.serialization.Codec;

import dev.latvian.mods.kubejs.recipe.RecipeKey;
import dev.latvian.mods.kubejs.recipe.RecipeScriptContext;
import dev.latvian.mods.kubejs.recipe.filter.RecipeMatchContext;
import dev.latvian.mods.kubejs.recipe.match.ReplacementMatchInfo;
import dev.latvian.mods.rhino.type.TypeInfo;

import net.minecraft.resources.ResourceKey;

import org.jspecify.annotations.Nullable;

public interface RecipeComponent<T> {
    ResourceKey<RecipeComponentType<?>> type();

    Codec<T> codec();

    T wrap(RecipeScriptContext cx, @Nullable Object from);

    default TypeInfo typeInfo() {
        return TypeInfo.of(Object.class);
    }

    default boolean hasPriority(RecipeMatchContext cx, @Nullable Object from) {
        return false;
    }

    default boolean matches(RecipeMatchContext cx, T value, ReplacementMatchInfo match) {
        return false;
    }

    default boolean isEmpty(T value) {
        return value == null;
    }

    default boolean allowEmpty() {
        return false;
    }

    default void buildUniqueId(UniqueIdBuilder builder, T value) {}

    default RecipeKey<T> key(String name, ComponentRole role) {
        return new RecipeKey<>(this, name, role);
    }
}
