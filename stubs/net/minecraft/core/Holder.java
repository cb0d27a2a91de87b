// Stand-in for Minecraft's Holder: a value, with its registry key when it comes from a registry.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public record Holder<T>(T value, Optional<ResourceKey<T>> unwrapKey) {
    public static <T> Holder<T> direct(T value) {
        return new Holder<>(value, Optional.empty());
    }
}
