// Stand-in for KubeJS's tag key recipe components.
package dev.latvian.mods.kubejs.recipe.component;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public interface TagKeyComponent {
    RecipeComponent<TagKey<Item>> ITEM = new SimpleRecipeComponent<>("item_tag", TagKey.codec(Registries.ITEM), TagKey.class);
}
