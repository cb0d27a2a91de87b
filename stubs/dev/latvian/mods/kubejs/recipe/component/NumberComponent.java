// Stand-in for KubeJS's number recipe components.
package dev.latvian.mods.kubejs.recipe.component;

import com.mojang.serialization.Codec;

public interface NumberComponent {
    RecipeComponent<Integer> INT = new SimpleRecipeComponent<>("int", Codec.INT, Integer.class);
    RecipeComponent<Float> FLOAT = new SimpleRecipeComponent<>("float", Codec.FLOAT, Float.class);
}
