// Stand-in for KubeJS's UniqueIdBuilder: the readable part of a recipe's id, from its unique-id key.
package dev.latvian.mods.kubejs.recipe.component;

import java.util.StringJoiner;

import net.minecraft.resources.ResourceKey;

import org.jspecify.annotations.Nullable;

public class UniqueIdBuilder {
    private final StringJoiner joiner = new StringJoiner("_");

    public void append(ResourceKey<?> key) {
        var id = key.identifier();
        joiner.add((id.getNamespace().equals("minecraft") ? "" : id.getNamespace() + "_") + id.getPath().replace('/', '_'));
    }

    public @Nullable String build() {
        return joiner.length() == 0 ? null : joiner.toString();
    }
}
