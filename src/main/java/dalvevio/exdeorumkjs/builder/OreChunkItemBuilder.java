package dalvevio.exdeorumkjs.builder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dev.latvian.mods.kubejs.item.ItemBuilder;

import java.util.Map;

import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public class OreChunkItemBuilder extends ItemBuilder implements ExDeorumRecipeGen.Source {
    private transient @Nullable String ore;
    private transient boolean generate = true;

    public OreChunkItemBuilder(Identifier id) {
        super(id);
        ExDeorumRecipeGen.add(this);
    }

    public OreChunkItemBuilder ore(String ore) {
        this.ore = ore;
        return this;
    }

    public OreChunkItemBuilder noRecipe() {
        this.generate = false;
        return this;
    }

    /**
     * The ore tag of this chunk &mdash; {@link #ore} (with any {@code #} stripped) or,
     * by the {@code <name>_ore_chunk} / {@code <name>_chunk} naming convention, {@code c:ores/<name>}.
     */
    private String oreTag() {
        if (this.ore != null) return this.ore.startsWith("#") ? this.ore.substring(1) : this.ore;
        String path = this.id.getPath();
        if (path.endsWith("_ore_chunk")) path = path.substring(0, path.length() - "_ore_chunk".length());
        else if (path.endsWith("_chunk")) path = path.substring(0, path.length() - "_chunk".length());
        return "c:ores/" + path;
    }

    /**
     * {@code exdeorum:ore_chunk}: {@code ore} is the ore tag id without {@code #},
     * e.g. {@code "c:ores/nickel"}.
     */
    @Override
    public void generateRecipes(Map<Identifier, JsonElement> out) {
        if (!this.generate) return;
        String tag = this.oreTag();
        JsonObject json = new JsonObject();
        // Only load the recipe while the ore tag is not empty.
        ExDeorumRecipeGen.notEmptyTagCondition(json, tag);
        json.addProperty("type", "exdeorum:ore_chunk");
        json.addProperty("ore", tag);
        json.add("ore_chunk", ExDeorumRecipeGen.ingredient(this.id.toString()));
        out.put(ExDeorumRecipeGen.recipeId(this.id, "_from_chunks"), json);
    }
}
