/*
 * Starts one KubeJS instance per class and creates Ex Deorum items two ways. One way uses the
 * mesh, hammer, compressed_hammer and ore_chunk kinds of ExDeorumEvents.registry. The other uses
 * StartupEvents.registry with the exdeorum: builder types. It then loads recipes once with an
 * empty recipe script. The static handles and the recipe map are shared by every test. The tests
 * check where builders are stored, which item classes and tags come out, and the JSON of the
 * recipes injected for the items, which is keyed under the exdeorumkjs namespace.
 */
package dalvevio.exdeorumkjs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import dev.latvian.mods.kubejs.KubeJS;
import dev.latvian.mods.kubejs.registry.RegistryKubeEvent;
import dev.latvian.mods.kubejs.registry.RegistryObjectStorage;

import java.util.List;
import java.util.Map;

import dalvevio.exdeorumkjs.builder.HammerItemBuilder;
import dalvevio.exdeorumkjs.builder.MeshItemBuilder;
import dalvevio.exdeorumkjs.builder.OreChunkItemBuilder;
import dalvevio.exdeorumkjs.material.MaterialRegistryKubeEvent;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.component.ItemAttributeModifiers;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import thedarkcolour.exdeorum.item.HammerItem;
import thedarkcolour.exdeorum.item.MeshItem;
import thedarkcolour.exdeorum.tag.EItemTags;

class ItemsTest {
    static KubeJS js;
    /**
     * Filled once in start(), so it holds only recipes the items injected, never script recipes.
     */
    static Map<Identifier, JsonElement> recipes;
    /**
     * Set inside the mesh handler so that a test method can check the message after startup has
     * finished.
     */
    static IllegalArgumentException duplicate;

    @BeforeAll
    static void start() throws Exception {
        js = KubeJS.start(startup -> {
            // Each kind of ExDeorumEvents.registry gets its own handler, and the kind decides the
            // builder class that create() returns.
            startup.on("ExDeorumEvents.registry", "mesh", (MaterialRegistryKubeEvent e) -> {
                ((MeshItemBuilder) e.create("copper_mesh")).material("minecraft:copper_ingot");
                // A second create() of the same name must throw, and the message shows the name
                // was given the kubejs namespace.
                duplicate = assertThrows(IllegalArgumentException.class, () -> e.create("copper_mesh"));
            });
            // An explicit namespace is kept as given. This hammer sets no material, so no recipe
            // is made for it.
            startup.on("ExDeorumEvents.registry", "hammer", (MaterialRegistryKubeEvent e) -> e.create("mymod:stone_hammer"));
            startup.on("ExDeorumEvents.registry", "compressed_hammer", (MaterialRegistryKubeEvent e) -> e.create("compressed_stone_hammer"));
            startup.on("ExDeorumEvents.registry", "ore_chunk", (MaterialRegistryKubeEvent e) -> e.create("tin_ore_chunk"));
            startup.on("StartupEvents.registry", "item", (RegistryKubeEvent e) -> {
                ((MeshItemBuilder) e.create("flint_mesh", "exdeorum:mesh")).material("minecraft:flint");
                ((HammerItemBuilder) e.create("iron_hammer", "exdeorum:hammer")).material("minecraft:iron_ingot").handle("minecraft:stick");
                e.create("compressed_iron_hammer", "exdeorum:compressed_hammer");
                ((HammerItemBuilder) e.create("dense_hammer", "exdeorum:compressed_hammer")).material("kubejs:iron_hammer");
                // No ore is set here. The tests show the ore tag comes from the name: lead_chunk
                // gives c:ores/lead and tin_ore_chunk gives c:ores/tin.
                e.create("lead_chunk", "exdeorum:ore_chunk");
                ((OreChunkItemBuilder) e.create("zinc_bits", "exdeorum:ore_chunk")).ore("#c:ores/zinc");
                ((MeshItemBuilder) e.create("no_mesh", "exdeorum:mesh")).material("minecraft:flint").noRecipe();
                ((HammerItemBuilder) e.create("no_hammer", "exdeorum:hammer")).material("minecraft:flint").noRecipe();
                ((HammerItemBuilder) e.create("compressed_no_hammer", "exdeorum:compressed_hammer")).noRecipe();
                ((OreChunkItemBuilder) e.create("no_chunk", "exdeorum:ore_chunk")).noRecipe();
            });
        });
        recipes = js.loadRecipes(event -> {});
    }

    static JsonElement json(String json) {
        // Lets expected JSON be written with single quotes. Because of this, the expected text
        // cannot hold a literal apostrophe.
        return JsonParser.parseString(json.replace('\'', '"'));
    }

    static Item item(String id) {
        return BuiltInRegistries.ITEM.getValue(Identifier.parse(id));
    }

    static JsonElement recipe(String id) {
        // Injected recipes have ids of the form exdeorumkjs:<namespace>/<path>.
        return recipes.get(Identifier.parse("exdeorumkjs:" + id));
    }

    @Test
    void itemsFromTheRegistryEventGoToItemStorage() {
        var objects = RegistryObjectStorage.ITEM.objects;
        assertInstanceOf(MeshItemBuilder.class, objects.get(Identifier.parse("kubejs:copper_mesh")));
        // The hammer kind gives HammerItemBuilder.Normal and the compressed_hammer kind gives
        // HammerItemBuilder.Compressed.
        assertInstanceOf(HammerItemBuilder.Normal.class, objects.get(Identifier.parse("mymod:stone_hammer")));
        assertInstanceOf(HammerItemBuilder.Compressed.class, objects.get(Identifier.parse("kubejs:compressed_stone_hammer")));
        assertInstanceOf(OreChunkItemBuilder.class, objects.get(Identifier.parse("kubejs:tin_ore_chunk")));
        assertInstanceOf(MeshItem.class, item("kubejs:copper_mesh"));
        assertInstanceOf(HammerItem.class, item("mymod:stone_hammer"));
        assertEquals("Duplicate item 'kubejs:copper_mesh'", duplicate.getMessage());
        // The failed duplicate create left exactly one copper_mesh builder in ALL_BUILDERS.
        assertEquals(1, RegistryObjectStorage.ALL_BUILDERS.stream().filter(b -> b.id.getPath().equals("copper_mesh")).count());
    }

    @Test
    void itemsFromBuilderTypes() {
        var mesh = assertInstanceOf(MeshItem.class, item("kubejs:flint_mesh"));
        assertEquals(1, mesh.getDefaultMaxStackSize());
        var hammer = assertInstanceOf(HammerItem.class, item("kubejs:iron_hammer"));
        // The material minecraft:iron_ingot resolves to ToolMaterial.IRON. The attributes are 7.0
        // and -3.0.
        assertSame(ToolMaterial.IRON, hammer.material);
        assertEquals(new ItemAttributeModifiers(7.0, -3.0), hammer.attributes);
        assertInstanceOf(HammerItem.class, item("kubejs:compressed_iron_hammer"));
        // An ore chunk is a plain Item with no subclass.
        assertSame(Item.class, item("kubejs:lead_chunk").getClass());
        // The tag follows creation order: the registry-event mesh first, then the builder-type
        // meshes, including the noRecipe one.
        assertEquals(List.of(Identifier.parse("kubejs:copper_mesh"), Identifier.parse("kubejs:flint_mesh"), Identifier.parse("kubejs:no_mesh")),
                js.itemTags.get(EItemTags.SIEVE_MESHES.location()));
        assertEquals(List.of(Identifier.parse("mymod:stone_hammer"), Identifier.parse("kubejs:iron_hammer"), Identifier.parse("kubejs:no_hammer")),
                js.itemTags.get(EItemTags.HAMMERS.location()));
        // The four are compressed_stone_hammer, compressed_iron_hammer, dense_hammer and
        // compressed_no_hammer.
        assertEquals(4, js.itemTags.get(EItemTags.COMPRESSED_HAMMERS.location()).size());
    }

    @Test
    void itemRecipesAreInjected() {
        // The material is '#' and the c:strings tag is S, in an alternating 3x3 pattern.
        assertEquals(json("{type:'minecraft:crafting_shaped',category:'misc',key:{'#':{item:'minecraft:flint'},S:{tag:'c:strings'}},"
                + "pattern:['S#S','#S#','S#S'],result:{id:'kubejs:flint_mesh',count:1}}"), recipe("kubejs/flint_mesh"));
        assertEquals(json("{type:'minecraft:crafting_shaped',category:'equipment',key:{m:{item:'minecraft:iron_ingot'},s:{item:'minecraft:stick'}},"
                + "pattern:[' m ',' sm','s  '],result:{id:'kubejs:iron_hammer',count:1}}"), recipe("kubejs/iron_hammer"));
        // The base hammer comes from the name: compressed_iron_hammer loses its prefix and becomes
        // kubejs:iron_hammer.
        assertEquals(json("{type:'minecraft:crafting_shaped',category:'equipment',key:{'#':{item:'kubejs:iron_hammer'}},"
                + "pattern:['###','###','###'],result:{id:'kubejs:compressed_iron_hammer',count:1}}"), recipe("kubejs/compressed_iron_hammer"));
        // The ore chunk recipe loads only when its ore tag is not empty, and its id ends in
        // _from_chunks.
        assertEquals(json("{'neoforge:conditions':[{type:'neoforge:not',value:{type:'neoforge:tag_empty',tag:'c:ores/lead'}}],"
                + "type:'exdeorum:ore_chunk',ore:'c:ores/lead',ore_chunk:{item:'kubejs:lead_chunk'}}"), recipe("kubejs/lead_chunk_from_chunks"));
        for (var id : List.of("kubejs/no_mesh", "kubejs/no_hammer", "kubejs/compressed_no_hammer", "kubejs/no_chunk_from_chunks")) {
            assertFalse(recipes.containsKey(Identifier.parse("exdeorumkjs:" + id)), id);
        }
    }

    @Test
    void oreTagAndBaseHammerFromNameOrSetting() {
        assertEquals("c:ores/tin", recipe("kubejs/tin_ore_chunk_from_chunks").getAsJsonObject().get("ore").getAsString());
        assertEquals("c:ores/zinc", recipe("kubejs/zinc_bits_from_chunks").getAsJsonObject().get("ore").getAsString());
        // The base is taken from the name in the kubejs namespace, even though the stone hammer
        // itself is mymod:stone_hammer.
        assertEquals(json("{'#':{item:'kubejs:stone_hammer'}}"), recipe("kubejs/compressed_stone_hammer").getAsJsonObject().get("key"));
        assertEquals(json("{'#':{item:'kubejs:iron_hammer'}}"), recipe("kubejs/dense_hammer").getAsJsonObject().get("key"));
        assertFalse(recipes.containsKey(Identifier.parse("exdeorumkjs:mymod/stone_hammer")), "no material");
    }
}
