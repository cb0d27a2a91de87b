// Stand-in for Ex Deorum's LavaCrucibleMaterial.
package thedarkcolour.exdeorum.material;

import net.minecraft.world.level.block.SoundType;

import org.jspecify.annotations.Nullable;

public class LavaCrucibleMaterial extends AbstractCrucibleMaterial {
    protected LavaCrucibleMaterial(SoundType soundType, float strength, boolean needsCorrectTool, int mapColor, @Nullable String requiredModId, boolean transparent) {
        super(soundType, strength, needsCorrectTool, mapColor, requiredModId, transparent);
    }
}
