// Stand-in for KubeJS's BuilderTypeRegistry: each registry's custom builder types, by type id.
package dev.latvian.mods.kubejs.registry;

import dev.latvian.mods.kubejs.item.ItemBuilder;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class BuilderTypeRegistry {
    private final Map<ResourceKey<?>, Map<Identifier, BuilderFactory>> types = new HashMap<>();

    public interface BuilderFactory {
        ItemBuilder createBuilder(Identifier id);
    }

    public interface Callback {
        void add(Identifier type, Class<? extends ItemBuilder> builderType, BuilderFactory factory);
    }

    public void of(ResourceKey<?> registry, Consumer<Callback> callback) {
        var registryTypes = types(registry);
        callback.accept((type, builderType, factory) -> registryTypes.put(type, factory));
    }

    public Map<Identifier, BuilderFactory> types(ResourceKey<?> registry) {
        return types.computeIfAbsent(registry, key -> new LinkedHashMap<>());
    }
}
