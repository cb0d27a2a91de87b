// Stand-in for Minecraft's registries: ids to values and back, falling back to a default entry as vanilla's do.
package net.minecraft.core;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import org.jspecify.annotations.Nullable;

public class Registry<T> {
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> byValue = new IdentityHashMap<>();
    private final ResourceKey<Registry<T>> key;
    private final @Nullable Identifier defaultId;

    public Registry(ResourceKey<Registry<T>> key, @Nullable Identifier defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    public <V extends T> V register(Identifier id, V value) {
        if (byId.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate " + key.identifier().getPath() + " '" + id + "'");
        }
        byValue.put(value, id);
        return value;
    }

    public Set<Identifier> keySet() {
        return byId.keySet();
    }

    public boolean containsKey(Identifier id) {
        return byId.containsKey(id);
    }

    public @Nullable T getValue(Identifier id) {
        T value = byId.get(id);
        return value != null || defaultId == null ? value : byId.get(defaultId);
    }

    public @Nullable Identifier getKey(T value) {
        return byValue.getOrDefault(value, defaultId);
    }

    public Holder<T> wrapAsHolder(T value) {
        return new Holder<>(value, Optional.ofNullable(byValue.get(value)).map(id -> ResourceKey.create(key, id)));
    }

    /**
     * Decoding an unknown id throws IllegalArgumentException here and never falls back to the
     * default entry, whereas Minecraft's name codec returns an error result instead of throwing.
     */
    public Codec<T> byNameCodec() {
        return Codec.of(value -> new JsonPrimitive(getKey(value).toString()), json -> {
            T value = byId.get(Identifier.parse(json.getAsString()));
            if (value == null) {
                throw new IllegalArgumentException("Unknown " + key.identifier().getPath() + " '" + json.getAsString() + "'");
            }
            return value;
        });
    }
}
