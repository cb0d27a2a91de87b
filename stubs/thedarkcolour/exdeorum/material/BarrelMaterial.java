// Stand-in for Ex Deorum's BarrelMaterial.
package thedarkcolour.exdeorum.material;

import net.minecraft.world.level.block.SoundType;

import org.jspecify.annotations.Nullable;

public class BarrelMaterial extends AbstractMaterial {
    public final boolean fireproof;
    public final boolean transparent;

    protected BarrelMaterial(SoundType soundType, float strength, boolean needsCorrectTool, int mapColor, @Nullable String requiredModId, boolean fireproof, boolean transparent) {
        super(soundType, strength, needsCorrectTool, mapColor, requiredModId);
        this.fireproof = fireproof;
        this.transparent = transparent;
    }

    public static @Nullable BarrelMaterial readFromJson(MaterialParser parser) {
        var material = new BarrelMaterial(parser.getSoundType(), parser.getStrength(), parser.getOptionalBoolean("needs_correct_tool"),
                parser.getMapColor(), parser.getOptionalString("required_mod_id"), parser.getOptionalBoolean("fireproof"), parser.getOptionalBoolean("transparent"));
        return parser.failed() ? null : material;
    }
}
