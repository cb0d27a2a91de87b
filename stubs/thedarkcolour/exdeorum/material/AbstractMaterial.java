// Stand-in for Ex Deorum's AbstractMaterial: a material's block properties and, once registered, its block and item.
package thedarkcolour.exdeorum.material;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;

import org.jspecify.annotations.Nullable;

public abstract class AbstractMaterial {
    public final SoundType soundType;
    public final float strength;
    public final boolean needsCorrectTool;
    public final int mapColor;
    public final @Nullable String requiredModId;
    Block block;
    Item item;

    protected AbstractMaterial(SoundType soundType, float strength, boolean needsCorrectTool, int mapColor, @Nullable String requiredModId) {
        this.soundType = soundType;
        this.strength = strength;
        this.needsCorrectTool = needsCorrectTool;
        this.mapColor = mapColor;
        this.requiredModId = requiredModId;
    }

    public Block getBlock() {
        return block;
    }

    public Item getItem() {
        return item;
    }
}
