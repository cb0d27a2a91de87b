// Stand-in for Ex Deorum's CompressedSieveMaterial.
package thedarkcolour.exdeorum.material;

import net.minecraft.world.level.block.SoundType;

import org.jspecify.annotations.Nullable;

public class CompressedSieveMaterial extends AbstractMaterial {
    protected CompressedSieveMaterial(SoundType soundType, float strength, boolean needsCorrectTool, int mapColor, @Nullable String requiredModId) {
        super(soundType, strength, needsCorrectTool, mapColor, requiredModId);
    }

    public static @Nullable CompressedSieveMaterial readFromJson(MaterialParser parser) {
        var material = new CompressedSieveMaterial(parser.getSoundType(), parser.getStrength(), parser.getOptionalBoolean("needs_correct_tool"),
                parser.getMapColor(), parser.getOptionalString("required_mod_id"));
        return parser.failed() ? null : material;
    }
}
