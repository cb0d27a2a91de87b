package dalvevio.exdeorumkjs.material;

import dev.latvian.mods.kubejs.item.ItemBuilder;

import java.util.function.Function;

import dalvevio.exdeorumkjs.builder.HammerItemBuilder;
import dalvevio.exdeorumkjs.builder.MeshItemBuilder;
import dalvevio.exdeorumkjs.builder.OreChunkItemBuilder;

import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

/**
 * A KubeJS-buildable item kind, backed by a KubeJS {@link ItemBuilder} factory.
 * Addressed from scripts by {@link #id} ({@code "mesh"}, {@code "hammer"}, ...).
 */
public enum ItemKind {
    MESH("mesh", MeshItemBuilder::new),
    HAMMER("hammer", HammerItemBuilder.Normal::new),
    COMPRESSED_HAMMER("compressed_hammer", HammerItemBuilder.Compressed::new),
    ORE_CHUNK("ore_chunk", OreChunkItemBuilder::new);

    public final String id;
    private final Function<Identifier, ? extends ItemBuilder> factory;

    ItemKind(String id, Function<Identifier, ? extends ItemBuilder> factory) {
        this.id = id;
        this.factory = factory;
    }

    /** A fresh, unregistered builder for this kind at {@code id}; the caller registers it. */
    public ItemBuilder create(Identifier id) {
        return factory.apply(id);
    }

    public static @Nullable ItemKind byId(String id) {
        for (var kind : values()) {
            if (kind.id.equals(id)) return kind;
        }
        return null;
    }
}
