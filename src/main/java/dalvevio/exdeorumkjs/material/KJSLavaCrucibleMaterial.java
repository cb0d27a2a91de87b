package dalvevio.exdeorumkjs.material;

import net.minecraft.world.level.block.SoundType;

import thedarkcolour.exdeorum.material.LavaCrucibleMaterial;

/** A script-defined lava crucible material; {@link MaterialKind} hands its constructor to Ex Deorum's reader. */
public class KJSLavaCrucibleMaterial extends LavaCrucibleMaterial {
    public KJSLavaCrucibleMaterial(SoundType soundType, float strength, boolean needsCorrectTool, int mapColor, String requiredModId, boolean transparent) {
        super(soundType, strength, needsCorrectTool, mapColor, requiredModId, transparent);
    }
}
