// Stand-in for Ex Deorum's AbstractCrucibleMaterial: its reader hands the values read to a subclass's factory.
package thedarkcolour.exdeorum.material;

import net.minecraft.world.level.block.SoundType;

import org.jspecify.annotations.Nullable;

public abstract class AbstractCrucibleMaterial extends AbstractMaterial {
    public final boolean transparent;

    protected AbstractCrucibleMaterial(SoundType soundType, float strength, boolean needsCorrectTool, int mapColor, @Nullable String requiredModId, boolean transparent) {
        super(soundType, strength, needsCorrectTool, mapColor, requiredModId);
        this.transparent = transparent;
    }

    public interface Factory<M extends AbstractCrucibleMaterial> {
        M create(SoundType soundType, float strength, boolean needsCorrectTool, int mapColor, @Nullable String requiredModId, boolean transparent);
    }

    public static <M extends AbstractCrucibleMaterial> @Nullable M readFromJson(MaterialParser parser, Factory<M> factory) {
        var material = factory.create(parser.getSoundType(), parser.getStrength(), parser.getOptionalBoolean("needs_correct_tool"),
                parser.getMapColor(), parser.getOptionalString("required_mod_id"), parser.getOptionalBoolean("transparent"));
        return parser.failed() ? null : material;
    }
}
