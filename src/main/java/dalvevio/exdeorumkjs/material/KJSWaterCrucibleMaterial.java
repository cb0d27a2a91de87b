package dalvevio.exdeorumkjs.material;

import net.minecraft.world.level.block.SoundType;

import thedarkcolour.exdeorum.material.WaterCrucibleMaterial;

/** A script-defined water crucible material; {@link MaterialKind} hands its constructor to Ex Deorum's reader. */
public class KJSWaterCrucibleMaterial extends WaterCrucibleMaterial {
    public KJSWaterCrucibleMaterial(SoundType soundType, float strength, boolean needsCorrectTool, int mapColor, String requiredModId, boolean transparent) {
        super(soundType, strength, needsCorrectTool, mapColor, requiredModId, transparent);
    }
}
