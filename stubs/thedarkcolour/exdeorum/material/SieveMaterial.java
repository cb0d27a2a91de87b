// Stand-in for Ex Deorum's SieveMaterial.
package thedarkcolour.exdeorum.material;

import net.minecraft.world.level.block.SoundType;

import org.jspecify.annotations.Nullable;

public class SieveMaterial extends AbstractMaterial {
    protected SieveMaterial(SoundType soundType, float strength, boolean needsCorrectTool, int mapColor, @Nullable String requiredModId) {
        super(soundType, strength, needsCorrectTool, mapColor, requiredModId);
    }

    public static @Nullable SieveMaterial readFromJson(MaterialParser parser) {
        var material = new SieveMaterial(parser.getSoundType(), parser.getStrength(), parser.getOptionalBoolean("needs_correct_tool"),
                parser.getMapColor(), parser.getOptionalString("required_mod_id"));
        return parser.failed() ? null : material;
    }
}
