/*
 * Starts KubeJS once with ExDeorumEvents.registry handlers for the five material kinds: barrel,
 * sieve, compressed_sieve, lava_crucible and water_crucible. Each handler configures
 * MaterialBuilder instances. The tests look up accepted materials by builder name through
 * MaterialRegistryKubeEvent.registered(). They check that each registers an exdeorum block and
 * item named <name>_<kind>, and they check the generated recipes, loot tables and mineable tags.
 * They also check that builders refused by the reader are skipped without stopping later ones, and
 * they check the forms mapColor accepts.
 */
package dalvevio.exdeorumkjs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import dev.latvian.mods.kubejs.KubeJS;

import dalvevio.exdeorumkjs.material.KJSLavaCrucibleMaterial;
import dalvevio.exdeorumkjs.material.KJSWaterCrucibleMaterial;
import dalvevio.exdeorumkjs.material.MaterialBuilder;
import dalvevio.exdeorumkjs.material.MaterialRegistryKubeEvent;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import thedarkcolour.exdeorum.material.AbstractCrucibleMaterial;
import thedarkcolour.exdeorum.material.AbstractMaterial;
import thedarkcolour.exdeorum.material.BarrelMaterial;

class MaterialsTest {
    static KubeJS js;

    @BeforeAll
    static void start() throws Exception {
        js = KubeJS.start(startup -> {
            // The barrel handler creates four materials. jelly and bright hold values the reader
            // refuses, and moss is created after them to show that registration goes on.
            startup.on("ExDeorumEvents.registry", "barrel", (MaterialRegistryKubeEvent e) -> {
                ((MaterialBuilder) e.create("granite")).soundType("stone").strength(3).mapColor("color_black")
                        .craftedFrom("minecraft:granite", "minecraft:granite_slab").needsCorrectTool(true).fireproof(true);
                ((MaterialBuilder) e.create("jelly")).soundType("jelly");
                ((MaterialBuilder) e.create("bright")).mapColor(99);
                ((MaterialBuilder) e.create("moss")).mapColor("lime").craftedFrom("minecraft:moss_block");
            });
            // The sieve adds a rod item and puts its block in the axe mineable tag.
            startup.on("ExDeorumEvents.registry", "sieve", (MaterialRegistryKubeEvent e) -> ((MaterialBuilder) e.create("oak"))
                    .craftedFrom("minecraft:oak_planks", "minecraft:oak_slab").rod("minecraft:stick").mineableWith("axe").transparent(true));
            // With no rod set, the compressed sieve recipe falls back to the c:rods/wooden tag.
            // The mineable tag is written under the c namespace.
            startup.on("ExDeorumEvents.registry", "compressed_sieve", (MaterialRegistryKubeEvent e) -> ((MaterialBuilder) e.create("iron"))
                    .soundType("metal").craftedFrom("minecraft:iron_block").binder("minecraft:iron_ingot").mineableWith("c:mineable/paxel"));
            // Only one craftedFrom item is given, so no recipe is generated. The sound type is
            // left unset.
            startup.on("ExDeorumEvents.registry", "lava_crucible", (MaterialRegistryKubeEvent e) -> ((MaterialBuilder) e.create("basalt"))
                    .craftedFrom("minecraft:basalt").requiredMod("create").strength(1.5F));
            startup.on("ExDeorumEvents.registry", "water_crucible", (MaterialRegistryKubeEvent e) -> ((MaterialBuilder) e.create("bamboo"))
                    .craftedFrom("minecraft:bamboo_planks", "minecraft:bamboo_slab").noRecipe().transparent(true).mapColor(7));
        });
    }

    static JsonElement json(String json) {
        return JsonParser.parseString(json.replace('\'', '"'));
    }

    static JsonElement data(String id) {
        // Generated data is keyed by namespace plus full path, such as
        // exdeorum:loot_table/blocks/oak_sieve.
        return js.data.files.get(Identifier.parse(id));
    }

    static AbstractMaterial material(String name) {
        // Takes the first registered material with that builder name. It throws when the builder
        // was refused.
        return MaterialRegistryKubeEvent.registered().stream().filter(r -> r.builder().name.equals(name)).findFirst().orElseThrow().material();
    }

    @Test
    void materialsOfEachKindAreRegisteredWithBlockAndItem() {
        for (var id : new String[] {"granite_barrel", "oak_sieve", "iron_compressed_sieve", "basalt_lava_crucible", "bamboo_water_crucible"}) {
            var key = Identifier.fromNamespaceAndPath("exdeorum", id);
            // Takes the text before the first underscore, which works only because none of these
            // material names has an underscore.
            var material = material(id.substring(0, id.indexOf('_')));
            assertEquals(key, BuiltInRegistries.BLOCK.getKey(material.getBlock()));
            assertEquals(key, BuiltInRegistries.ITEM.getKey(material.getItem()));
        }
        var granite = (BarrelMaterial) material("granite");
        assertEquals(SoundType.STONE, granite.soundType);
        assertEquals(3.0F, granite.strength);
        assertEquals(MapColor.COLOR_BLACK.id, granite.mapColor);
        assertTrue(granite.needsCorrectTool && granite.fireproof && !granite.transparent);
        var basalt = assertInstanceOf(KJSLavaCrucibleMaterial.class, material("basalt"));
        assertEquals("create", basalt.requiredModId);
        // basalt never called soundType, yet it comes out as WOOD.
        assertEquals(SoundType.WOOD, basalt.soundType);
        assertTrue(assertInstanceOf(KJSWaterCrucibleMaterial.class, material("bamboo")).transparent);
        // transparent defaults to false when it is not set.
        assertFalse(((AbstractCrucibleMaterial) basalt).transparent);
    }

    @Test
    void materialDataIsGenerated() {
        // Barrel: the frame s forms a U around the slab m, and the result lands in exdeorum.
        assertEquals(json("{type:'minecraft:crafting_shaped',category:'misc',key:{s:{item:'minecraft:granite'},m:{item:'minecraft:granite_slab'}},"
                + "pattern:['s s','s s','sms'],result:{id:'exdeorum:granite_barrel',count:1}}"), data("exdeorumkjs:recipe/materials/granite_barrel"));
        // The block drops itself when it survives the explosion.
        assertEquals(json("{pools:[{entries:[{type:'minecraft:item',name:'exdeorum:oak_sieve'}],"
                + "conditions:[{condition:'minecraft:survives_explosion'}],rolls:1.0,bonus_rolls:0.0}]}"), data("exdeorum:loot_table/blocks/oak_sieve"));
        // The axe tag holds only the sieve that asked for it, and it does not replace the existing
        // tag.
        assertEquals(json("{replace:false,values:['exdeorum:oak_sieve']}"), data("minecraft:tags/block/mineable/axe"));
    }

    @Test
    void recipePatternPerKind() {
        assertEquals(json("{O:{item:'minecraft:oak_planks'},_:{item:'minecraft:oak_slab'},I:{item:'minecraft:stick'}}"),
                data("exdeorumkjs:recipe/materials/oak_sieve").getAsJsonObject().get("key"));
        var compressed = data("exdeorumkjs:recipe/materials/iron_compressed_sieve").getAsJsonObject();
        // The binder fills the _ slot and the rod slot falls back to the tag.
        assertEquals(json("{O:{item:'minecraft:iron_block'},_:{item:'minecraft:iron_ingot'},I:{tag:'c:rods/wooden'}}"), compressed.get("key"));
        assertEquals(json("['O O','O_O','I I']"), compressed.get("pattern"));
        // moss and basalt got a single craftedFrom item each, and bamboo called noRecipe(), so
        // none of the three has a recipe.
        assertNull(data("exdeorumkjs:recipe/materials/moss_barrel"), "no slab");
        assertNull(data("exdeorumkjs:recipe/materials/basalt_lava_crucible"), "no slab");
        assertNull(data("exdeorumkjs:recipe/materials/bamboo_water_crucible"), "noRecipe()");
    }

    @Test
    void materialRefusedByItsReaderIsSkipped() {
        // "jelly" (unknown sound type) and "bright" (map colour 99) are refused; "moss", made after them, registers
        for (var name : new String[] {"jelly", "bright"}) {
            assertTrue(MaterialRegistryKubeEvent.registered().stream().noneMatch(r -> r.builder().name.equals(name)));
            assertFalse(BuiltInRegistries.BLOCK.keySet().contains(Identifier.fromNamespaceAndPath("exdeorum", name + "_barrel")));
        }
        // moss still registers although two builders before it in the same handler were refused.
        assertEquals(Identifier.parse("exdeorum:moss_barrel"), BuiltInRegistries.BLOCK.getKey(material("moss").getBlock()));
    }

    @Test
    void mineableTagPerTool() {
        // granite_barrel is the only entry in the pickaxe tag.
        assertEquals(json("{replace:false,values:['exdeorum:granite_barrel']}"), data("minecraft:tags/block/mineable/pickaxe"));
        assertEquals(json("{replace:false,values:['exdeorum:iron_compressed_sieve']}"), data("c:tags/block/mineable/paxel"));
    }

    @Test
    void mapColorByNameDyeOrNumber() {
        // mapColor accepts several forms. A MapColor name such as stone works, and a dye name maps
        // to a MapColor: lime gives COLOR_LIGHT_GREEN and white gives SNOW. A numeric string, an
        // int or a MapColor also work. Each is stored as an id under map_color.
        assertEquals(MapColor.STONE.id, new MaterialBuilder("a").mapColor("stone").json.get("map_color").getAsInt());
        assertEquals(MapColor.COLOR_LIGHT_GREEN.id, material("moss").mapColor);
        assertEquals(MapColor.SNOW.id, new MaterialBuilder("a").mapColor("white").json.get("map_color").getAsInt());
        assertEquals(7, material("bamboo").mapColor);
        assertEquals(12, new MaterialBuilder("a").mapColor("12").json.get("map_color").getAsInt());
        assertEquals(MapColor.ICE.id, new MaterialBuilder("a").mapColor(MapColor.ICE).json.get("map_color").getAsInt());
        // An unknown name throws, and the message starts with the quoted name.
        var error = assertThrows(IllegalArgumentException.class, () -> new MaterialBuilder("a").mapColor("rainbow"));
        assertTrue(error.getMessage().startsWith("Unknown map color 'rainbow'"));
    }
}
