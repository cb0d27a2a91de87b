// Stand-in for KubeJS's registry event: a startup script's StartupEvents.registry('item', e => e.create(id, type)).
package dev.latvian.mods.kubejs.registry;

import dev.latvian.mods.kubejs.event.KubeEvent;
import dev.latvian.mods.kubejs.item.ItemBuilder;

import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;

public class RegistryKubeEvent implements KubeEvent {
    private final Map<Identifier, BuilderTypeRegistry.BuilderFactory> types;

    public RegistryKubeEvent(Map<Identifier, BuilderTypeRegistry.BuilderFactory> types) {
        this.types = types;
    }

    public ItemBuilder create(String id, String type) {
        var factory = types.get(Identifier.parse(type));
        if (factory == null) throw new IllegalArgumentException("Unknown item type '" + type + "'");
        var builder = factory.createBuilder(id.indexOf(':') >= 0 ? Identifier.parse(id) : Identifier.fromNamespaceAndPath("kubejs", id));
        builder.registryKey = Registries.ITEM;
        RegistryObjectStorage.ITEM.objects.put(builder.id, builder);
        RegistryObjectStorage.ALL_BUILDERS.add(builder);
        return builder;
    }
}
