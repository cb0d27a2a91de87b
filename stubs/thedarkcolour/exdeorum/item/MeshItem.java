// Stand-in for Ex Deorum's MeshItem: a sieve mesh.
package thedarkcolour.exdeorum.item;

import net.minecraft.world.item.Item;

public class MeshItem extends Item {
    public MeshItem(Properties properties) {
        super(properties);
    }
}
