/*
 * Defines a sieve mesh item that scripts can create; it is unstackable, tagged as a sieve mesh,
 * and builds a MeshItem. Each builder registers itself with ExDeorumRecipeGen when constructed.
 * When a material is set, it contributes a shaped crafting recipe built from that material and a
 * binder ingredient.
 */
package dalvevio.exdeorumkjs.builder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dev.latvian.mods.kubejs.item.ItemBuilder;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

import org.jspecify.annotations.Nullable;

import thedarkcolour.exdeorum.item.MeshItem;
import thedarkcolour.exdeorum.tag.EItemTags;

public class MeshItemBuilder extends ItemBuilder implements ExDeorumRecipeGen.Source {
    /**
     * transient keeps these recipe-only settings out of serialization; a null material means no
     * recipe.
     */
    private transient @Nullable String material;
    private transient String binder = "#c:strings";

    public MeshItemBuilder(Identifier id) {
        super(id);
        this.unstackable();
        this.tag(EItemTags.SIEVE_MESHES.location());
        // Registered from the constructor, so every mesh builder is known to ExDeorumRecipeGen
        // before material or binder are set; those two values are read only when generateRecipes
        // runs.
        ExDeorumRecipeGen.add(this);
    }

    public MeshItemBuilder material(String material) {
        this.material = material;
        return this;
    }

    public MeshItemBuilder binder(String binder) {
        this.binder = binder;
        return this;
    }

    public MeshItemBuilder noRecipe() {
        this.material = null;
        return this;
    }

    /** The 3x3 pattern {@code S#S / #S# / S#S} with {@code #} = material, {@code S} = binder. */
    @Override
    public void generateRecipes(Map<Identifier, JsonElement> out) {
        // noRecipe only clears material, so a later material call turns the recipe back on; the
        // binder stays #c:strings unless it is changed.
        if (this.material == null) return;
        JsonObject key = new JsonObject();
        key.add("#", ExDeorumRecipeGen.ingredient(this.material));
        key.add("S", ExDeorumRecipeGen.ingredient(this.binder));
        out.put(ExDeorumRecipeGen.recipeId(this.id, ""),
            ExDeorumRecipeGen.shaped("misc", key, List.of("S#S", "#S#", "S#S"), this.id));
    }

    @Override
    public Item createObject() {
        return new MeshItem(this.createItemProperties());
    }
}
