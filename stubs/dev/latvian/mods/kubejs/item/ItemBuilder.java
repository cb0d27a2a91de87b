// Stand-in for KubeJS's ItemBuilder: a script-made item, turned into its Item when items are registered.
package dev.latvian.mods.kubejs.item;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.ItemAttributeModifiers;

import org.jspecify.annotations.Nullable;

public class ItemBuilder {
    public final Identifier id;
    public ResourceKey<Registry<Item>> registryKey;
    public final Set<Identifier> tags = new LinkedHashSet<>();
    protected int maxStackSize = 64;
    protected @Nullable ItemAttributeModifiers itemAttributeModifiers;

    public ItemBuilder(Identifier id) {
        this.id = id;
    }

    public ItemBuilder tag(Identifier tag) {
        tags.add(tag);
        return this;
    }

    public ItemBuilder unstackable() {
        maxStackSize = 1;
        return this;
    }

    public Item.Properties createItemProperties() {
        // Only the stack size is applied here; KubeJS's builder also applies the other item
        // settings a script made.
        return new Item.Properties().stacksTo(maxStackSize);
    }

    public Item createObject() {
        return new Item(createItemProperties());
    }

    /** Applied to the item that {@link #createObject} made. */
    public Item transformObject(Item item) {
        item.attributes = itemAttributeModifiers;
        return item;
    }
}
