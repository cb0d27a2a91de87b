/*
 * Builds KubeJS hammer items that become Ex Deorum HammerItem objects and also act as
 * crafting-recipe sources. Each builder adds itself to ExDeorumRecipeGen in its constructor, so
 * injectInto later calls generateRecipes on it and the recipe lands in the recipe map. The normal
 * recipe puts a material and a handle in a diagonal pattern, and clearing the material turns it
 * off. The compressed variant fills a 3x3 grid with a base hammer and uses its own flag to skip
 * generation. Each subclass only chooses the Ex Deorum hammer tag the item gets.
 */
package dalvevio.exdeorumkjs.builder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dev.latvian.mods.kubejs.item.custom.HandheldItemBuilder;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

import org.jspecify.annotations.Nullable;

import thedarkcolour.exdeorum.item.HammerItem;
import thedarkcolour.exdeorum.tag.EItemTags;

public class HammerItemBuilder extends HandheldItemBuilder implements ExDeorumRecipeGen.Source {
    protected transient @Nullable String material;
    /**
     * The leading # makes ExDeorumRecipeGen.ingredient emit a tag ingredient rather than an item
     * one.
     */
    protected transient String handle = "#c:rods/wooden";

    public HammerItemBuilder(Identifier id, Identifier tag) {
        super(id, 5.0F, -3.0F);
        this.tag(tag);
        // Registration happens for every instance, even ones later given noRecipe, so the recipe
        // methods check their own flags.
        ExDeorumRecipeGen.add(this);
    }

    public HammerItemBuilder material(String material) {
        this.material = material;
        return this;
    }

    public HammerItemBuilder handle(String handle) {
        this.handle = handle;
        return this;
    }

    public HammerItemBuilder noRecipe() {
        // A null material makes generateRecipes return early; calling material again afterwards
        // turns the recipe back on.
        this.material = null;
        return this;
    }

    @Override
    public Item createObject() {
        var props = this.createItemProperties();
        ToolMaterial toolMaterial = this.toolTier.build();
        this.itemAttributeModifiers = this.createToolAttributes(toolMaterial, this.attackDamageBaseline, this.speedBaseline);
        return new HammerItem(toolMaterial, props);
    }

    /** {@code " m "/" sm"/"s  "} with {@code m = material}, {@code s = handle}. */
    @Override
    public void generateRecipes(Map<Identifier, JsonElement> out) {
        // Material starts null, so a hammer gets no recipe unless material is called.
        if (this.material == null) return;
        JsonObject key = new JsonObject();
        key.add("m", ExDeorumRecipeGen.ingredient(this.material));
        key.add("s", ExDeorumRecipeGen.ingredient(this.handle));
        // With an empty suffix, item mymod:iron_hammer gets recipe id
        // exdeorumkjs:mymod/iron_hammer.
        out.put(ExDeorumRecipeGen.recipeId(this.id, ""),
            ExDeorumRecipeGen.shaped("equipment", key, List.of(" m ", " sm", "s  "), this.id));
    }

    public static class Normal extends HammerItemBuilder {
        public Normal(Identifier id) {
            super(id, EItemTags.HAMMERS.location());
        }
    }

    public static class Compressed extends HammerItemBuilder {
        private transient boolean generate = true;

        public Compressed(Identifier id) {
            super(id, EItemTags.COMPRESSED_HAMMERS.location());
        }

        @Override
        public HammerItemBuilder noRecipe() {
            // Uses a separate flag because material is reused here as the base-hammer override.
            this.generate = false;
            return this;
        }

        /**
         * The base hammer this compresses &mdash; either the ingredient passed to
         * {@link #material} or, by the {@code compressed_<base>} naming convention,
         * the same-namespace item {@code <base>}.
         */
        private String baseHammer() {
            // With no material, id mymod:compressed_iron_hammer yields base mymod:iron_hammer.
            if (this.material != null) return this.material;
            String path = this.id.getPath();
            return Identifier.fromNamespaceAndPath(this.id.getNamespace(),
                path.startsWith("compressed_") ? path.substring("compressed_".length()) : path).toString();
        }

        /** 3x3 of the base hammer. */
        @Override
        public void generateRecipes(Map<Identifier, JsonElement> out) {
            if (!this.generate) return;
            JsonObject key = new JsonObject();
            key.add("#", ExDeorumRecipeGen.ingredient(this.baseHammer()));
            out.put(ExDeorumRecipeGen.recipeId(this.id, ""),
                ExDeorumRecipeGen.shaped("equipment", key, List.of("###", "###", "###"), this.id));
        }
    }
}
