package dalvevio.exdeorumkjs.material;

import java.util.function.Function;

import thedarkcolour.exdeorum.material.AbstractCrucibleMaterial;
import thedarkcolour.exdeorum.material.AbstractMaterial;
import thedarkcolour.exdeorum.material.BarrelMaterial;
import thedarkcolour.exdeorum.material.CompressedSieveMaterial;
import thedarkcolour.exdeorum.material.DefaultMaterials;
import thedarkcolour.exdeorum.material.MaterialParser;
import thedarkcolour.exdeorum.material.MaterialRegistry;
import thedarkcolour.exdeorum.material.SieveMaterial;

/**
 * The material kinds scripts can register, each with its Ex Deorum {@code MaterialRegistry} and JSON reader.
 */
public enum MaterialKind {
    BARREL("barrel", DefaultMaterials.BARRELS, BarrelMaterial::readFromJson),
    SIEVE("sieve", DefaultMaterials.SIEVES, SieveMaterial::readFromJson),
    COMPRESSED_SIEVE("compressed_sieve", DefaultMaterials.COMPRESSED_SIEVES, CompressedSieveMaterial::readFromJson),
    LAVA_CRUCIBLE("lava_crucible", DefaultMaterials.LAVA_CRUCIBLES,
            parser -> AbstractCrucibleMaterial.readFromJson(parser, KJSLavaCrucibleMaterial::new)),
    WATER_CRUCIBLE("water_crucible", DefaultMaterials.WATER_CRUCIBLES,
            parser -> AbstractCrucibleMaterial.readFromJson(parser, KJSWaterCrucibleMaterial::new));

    /** The id scripts address this kind by. */
    public final String id;
    private final MaterialRegistry<?> registry;
    private final Function<MaterialParser, ? extends AbstractMaterial> reader;

    MaterialKind(String id, MaterialRegistry<?> registry, Function<MaterialParser, ? extends AbstractMaterial> reader) {
        this.id = id;
        this.registry = registry;
        this.reader = reader;
    }

    /** The Ex Deorum registry materials of this kind are registered in. */
    public MaterialRegistry<?> registry() {
        return registry;
    }

    /** Parse an AbstractMaterial of this kind from a parser wrapping the built JSON (null on parse failure). */
    public AbstractMaterial read(MaterialParser parser) {
        return reader.apply(parser);
    }

    public static MaterialKind byId(String id) {
        for (var kind : values()) {
            if (kind.id.equals(id)) return kind;
        }
        return null;
    }
}
