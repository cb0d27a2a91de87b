package dalvevio.exdeorumkjs.material;

import com.google.gson.JsonObject;

import dev.latvian.mods.rhino.util.ReturnsSelf;

import java.util.Locale;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.material.MapColor;

/**
 * Collects a KubeJS-defined Ex Deorum material definition: the material JSON, built up programmatically, plus the
 * ingredients of the crafting recipe it may generate. {@link MaterialRegistryKubeEvent#create} returns it for the
 * script to configure; {@link MaterialRegistryKubeEvent#registerAll} then parses {@link #json} into an
 * {@code AbstractMaterial}.
 */
@ReturnsSelf
public class MaterialBuilder {
    public final String name;
    public final JsonObject json = new JsonObject();
    /**
     * Kept outside json, so it is read from this field rather than from the material JSON.
     */
    public String mineableWith = null;

    /** Main/slab ingredients for the crafting recipe; null means "no recipe, bring your own". */
    public String craftMain = null;
    public String craftSlab = null;
    /** Sieve rod and compressed-sieve binder ingredients. */
    public String craftRod = "#c:rods/wooden";
    public String craftBinder = "#c:ingots/iron";

    public MaterialBuilder(String name) {
        this.name = name;
        // These defaults make both keys always present in the JSON. Later calls overwrite them
        // because addProperty replaces an existing key.
        this.json.addProperty("sound_type", "wood");
        this.json.addProperty("strength", 2.0f);
    }

    public MaterialBuilder soundType(String sound) {
        json.addProperty("sound_type", sound);
        return this;
    }

    public MaterialBuilder strength(float strength) {
        json.addProperty("strength", strength);
        return this;
    }

    /** Accepts a MapColor name ({@code "stone"}/{@code "color_black"}), dye colour name, numeric id, or MapColor. */
    public MaterialBuilder mapColor(Object mapColor) {
        json.addProperty("map_color", resolveMapColor(mapColor));
        return this;
    }

    /** Main ingredient of the generated recipe (enough on its own only for the compressed sieve). */
    public MaterialBuilder craftedFrom(String main) {
        // Leaves craftSlab unchanged, so a slab set by an earlier two-argument call stays in
        // place.
        this.craftMain = main;
        return this;
    }

    /** As {@link #craftedFrom(String)} but with a slab ingredient as well. */
    public MaterialBuilder craftedFrom(String main, String slab) {
        this.craftMain = main;
        this.craftSlab = slab;
        return this;
    }

    /** Sieve: the stick item used for the rods (default {@code "#c:rods/wooden"}). */
    public MaterialBuilder rod(String rod) {
        this.craftRod = rod;
        return this;
    }

    /** Sieve: the binder item used for the compressed sieve (default {@code "#c:ingots/iron"}). */
    public MaterialBuilder binder(String binder) {
        this.craftBinder = binder;
        return this;
    }

    /** Disable the generated recipe. */
    public MaterialBuilder noRecipe() {
        this.craftMain = null;
        this.craftSlab = null;
        return this;
    }

    /** The tool the generated block is mineable with (pickaxe/axe/shovel). */
    public MaterialBuilder mineableWith(String tool) {
        this.mineableWith = tool;
        return this;
    }

    public MaterialBuilder needsCorrectTool(boolean v) {
        json.addProperty("needs_correct_tool", v);
        return this;
    }

    public MaterialBuilder fireproof(boolean v) {
        json.addProperty("fireproof", v);
        return this;
    }

    public MaterialBuilder transparent(boolean v) {
        json.addProperty("transparent", v);
        return this;
    }

    public MaterialBuilder requiredMod(String modId) {
        json.addProperty("required_mod_id", modId);
        return this;
    }

    private static int resolveMapColor(Object value) {
        // Numbers are truncated, so 3.7 gives id 3. No range check is made here.
        if (value instanceof Number number) return number.intValue();
        if (value instanceof MapColor mapColor) return mapColor.id;
        // A null value becomes the string "null" and goes through the string lookups. Trimming
        // lets " 12 " parse as 12.
        var s = String.valueOf(value).trim();
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException ignored) {
        }
        var upper = s.toUpperCase(Locale.ROOT);
        try {
            // Public static fields of MapColor are looked up by upper-cased name, so "stone" finds
            // STONE; a field that is not a MapColor is ignored. MapColor names are tried before
            // dye names.
            var field = MapColor.class.getField(upper).get(null);
            if (field instanceof MapColor mapColor) return mapColor.id;
        } catch (ReflectiveOperationException ignored) {
        }
        // Dye names are matched lower-cased; when nothing matches, the null default sends the
        // value on to the exception below.
        var dye = DyeColor.byName(s.toLowerCase(Locale.ROOT), null);
        if (dye != null) return dye.getMapColor().id;
        throw new IllegalArgumentException("Unknown map color '" + s + "' - use a MapColor name such as 'stone' or 'color_black', a dye colour name, or a numeric id");
    }
}
