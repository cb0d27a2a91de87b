// Stand-in for KubeJS's boolean recipe component.
package dev.latvian.mods.kubejs.recipe.component;

import com.mojang.serialization.Codec;

public interface BooleanComponent {
    RecipeComponent<Boolean> BOOLEAN = new SimpleRecipeComponent<>("boolean", Codec.BOOL, Boolean.class);
}
