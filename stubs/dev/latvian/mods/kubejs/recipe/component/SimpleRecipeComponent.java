// Stand-in for KubeJS's SimpleRecipeComponent: a built-in component that reads script values through its codec.
package dev.latvian.mods.kubejs.recipe.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import dev.latvian.mods.kubejs.recipe.RecipeScriptContext;
import dev.latvian.mods.kubejs.util.JsonUtils;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import org.jspecify.annotations.Nullable;

public record SimpleRecipeComponent<T>(ResourceKey<RecipeComponentType<?>> type, Codec<T> codec, Class<?> valueType) implements RecipeComponent<T> {
    public SimpleRecipeComponent(String name, Codec<T> codec, Class<?> valueType) {
        this(RecipeComponentType.key(Identifier.fromNamespaceAndPath("kubejs", name)), codec, valueType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T wrap(RecipeScriptContext cx, @Nullable Object from) {
        return valueType.isInstance(from) ? (T) from : codec.parse(JsonOps.INSTANCE, JsonUtils.of(cx.cx(), from)).getOrThrow();
    }
}
