// Stand-in for KubeJS's RegistryObjectStorage: the item builders that scripts made, by id.
package dev.latvian.mods.kubejs.registry;

import dev.latvian.mods.kubejs.item.ItemBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class RegistryObjectStorage {
    public static final RegistryObjectStorage ITEM = new RegistryObjectStorage();
    public static final List<ItemBuilder> ALL_BUILDERS = new ArrayList<>();

    public final Map<Identifier, ItemBuilder> objects = new LinkedHashMap<>();

    private RegistryObjectStorage() {}
}
