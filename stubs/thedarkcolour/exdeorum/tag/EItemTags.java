// Stand-in for Ex Deorum's EItemTags: its item tags.
package thedarkcolour.exdeorum.tag;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class EItemTags {
    public static final TagKey<Item> SIEVE_MESHES = tag("sieve_meshes");
    public static final TagKey<Item> HAMMERS = tag("hammers");
    public static final TagKey<Item> COMPRESSED_HAMMERS = tag("compressed_hammers");

    private EItemTags() {}

    private static TagKey<Item> tag(String path) {
        return TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("exdeorum", path));
    }
}
