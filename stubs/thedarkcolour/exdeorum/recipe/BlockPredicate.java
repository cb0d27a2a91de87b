// Stand-in for Ex Deorum's BlockPredicate: one block, with optional state properties, or a block tag.
package thedarkcolour.exdeorum.recipe;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public sealed interface BlockPredicate {
    Codec<BlockPredicate> CODEC = Codec.of(BlockPredicate::toJson, BlockPredicate::fromJson);

    record SingleBlock(Block block, Map<String, String> state) implements BlockPredicate {
    }

    record BlockTag(TagKey<Block> tag) implements BlockPredicate {
    }

    static BlockPredicate singleBlock(Block block) {
        return new SingleBlock(block, Map.of());
    }

    static BlockPredicate blockTag(TagKey<Block> tag) {
        return new BlockTag(tag);
    }

    private static JsonElement toJson(BlockPredicate predicate) {
        var json = new JsonObject();
        switch (predicate) {
            case BlockTag(var tag) -> json.addProperty("block_tag", tag.location().toString());
            case SingleBlock(var block, var state) -> {
                json.add("block", BuiltInRegistries.BLOCK.byNameCodec().encode(block));
                if (!state.isEmpty()) {
                    var properties = new JsonObject();
                    state.forEach(properties::addProperty);
                    json.add("state", properties);
                }
            }
        }
        return json;
    }

    private static BlockPredicate fromJson(JsonElement json) {
        var object = json.getAsJsonObject();
        if (object.has("block_tag")) {
            return blockTag(TagKey.create(Registries.BLOCK, Identifier.parse(object.get("block_tag").getAsString())));
        }
        var block = BuiltInRegistries.BLOCK.byNameCodec().decode(object.get("block"));
        var state = new LinkedHashMap<String, String>();
        if (object.has("state")) {
            object.getAsJsonObject("state").entrySet().forEach(entry -> state.put(entry.getKey(), entry.getValue().getAsString()));
        }
        return new SingleBlock(block, state);
    }
}
