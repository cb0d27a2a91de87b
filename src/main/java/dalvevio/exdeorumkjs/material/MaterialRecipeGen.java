/*
 * Builds the shaped crafting recipe JSON for a material block from ingredients held on a
 * MaterialBuilder, choosing a key and three-row pattern per MaterialKind and wrapping them with
 * the result block id. Each builder value becomes an ingredient entry through
 * ExDeorumRecipeGen.ingredient, and a null return means no recipe is derived.
 */
package dalvevio.exdeorumkjs.material;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import dalvevio.exdeorumkjs.builder.ExDeorumRecipeGen;

import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

/**
 * Emits the crafting recipe a barrel/sieve/crucible material generates from its builder's ingredients.
 */
public final class MaterialRecipeGen {
    private MaterialRecipeGen() {
    }

    /** Build the {@code minecraft:crafting_shaped} recipe json for {@code kind}, or null when the builder lacks
     * the ingredients to derive it from. */
    public static @Nullable JsonObject build(MaterialKind kind, MaterialBuilder builder, Identifier block) {
        if (builder.craftMain == null) return null;
        // Compressed sieves take a binder where others take a slab, so only they may lack
        // craftSlab; a SIEVE with craftMain but no slab returns null here.
        if (builder.craftSlab == null && kind != MaterialKind.COMPRESSED_SIEVE) return null;

        var key = new JsonObject();
        List<String> pattern;
        switch (kind) {
            // Here "s" holds craftMain and "m" holds craftSlab: main ingredient on both sides,
            // slab at the bottom centre, hollow interior.
            case BARREL, LAVA_CRUCIBLE, WATER_CRUCIBLE -> {
                key.add("s", ExDeorumRecipeGen.ingredient(builder.craftMain));
                key.add("m", ExDeorumRecipeGen.ingredient(builder.craftSlab));
                pattern = List.of("s s", "s s", "sms");
            }
            case SIEVE -> {
                key.add("O", ExDeorumRecipeGen.ingredient(builder.craftMain));
                key.add("_", ExDeorumRecipeGen.ingredient(builder.craftSlab));
                key.add("I", ExDeorumRecipeGen.ingredient(builder.craftRod));
                pattern = List.of("O O", "O_O", "I I");
            }
            case COMPRESSED_SIEVE -> {
                key.add("O", ExDeorumRecipeGen.ingredient(builder.craftMain));
                key.add("_", ExDeorumRecipeGen.ingredient(builder.craftBinder));
                key.add("I", ExDeorumRecipeGen.ingredient(builder.craftRod));
                pattern = List.of("O O", "O_O", "I I");
            }
            // Kinds without a pattern get no recipe.
            default -> {
                return null;
            }
        }

        var json = new JsonObject();
        json.addProperty("type", "minecraft:crafting_shaped");
        json.addProperty("category", "misc");
        json.add("key", key);
        var rows = new JsonArray();
        // Each string becomes one grid row; its letters must match the key, and spaces are empty
        // slots.
        pattern.forEach(rows::add);
        json.add("pattern", rows);
        var result = new JsonObject();
        result.addProperty("id", block.toString());
        result.addProperty("count", 1);
        json.add("result", result);
        return json;
    }
}
