// Stand-in for Ex Deorum's HammerItem: a hammer of a tool material.
package thedarkcolour.exdeorum.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class HammerItem extends Item {
    public final ToolMaterial material;

    public HammerItem(ToolMaterial material, Properties properties) {
        super(properties);
        this.material = material;
    }
}
