// Stand-in for Ex Deorum's MaterialRegistry: registers each material's block and block item as exdeorum:<name>_<suffix>.
package thedarkcolour.exdeorum.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class MaterialRegistry<M extends AbstractMaterial> {
    private final String suffix;

    public MaterialRegistry(String suffix) {
        this.suffix = suffix;
    }

    public void register(String name, AbstractMaterial material) {
        var id = Identifier.fromNamespaceAndPath("exdeorum", name + "_" + suffix);
        material.block = BuiltInRegistries.BLOCK.register(id, new Block());
        material.item = BuiltInRegistries.ITEM.register(id, new Item(new Item.Properties()));
    }
}
