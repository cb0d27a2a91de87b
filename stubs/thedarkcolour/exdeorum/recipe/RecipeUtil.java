// Stand-in for Ex Deorum's RecipeUtil: block states read and written as "id[prop=value,...]".
package thedarkcolour.exdeorum.recipe;

import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;

public final class RecipeUtil {
    private RecipeUtil() {}

    public static BlockState parseBlockState(String value) {
        int open = value.indexOf('[');
        var block = BuiltInRegistries.BLOCK.byNameCodec().decode(new JsonPrimitive(open < 0 ? value : value.substring(0, open)));
        var properties = new LinkedHashMap<String, String>();
        if (open >= 0) {
            if (!value.endsWith("]")) throw new IllegalArgumentException("Unclosed block state '" + value + "'");
            for (String property : value.substring(open + 1, value.length() - 1).split(",")) {
                String[] parts = property.split("=", 2);
                if (parts.length != 2) throw new IllegalArgumentException("Invalid property '" + property + "' in block state '" + value + "'");
                // Properties are stored unchecked; Minecraft's block state parsing rejects names
                // and values the block lacks.
                properties.put(parts[0].strip(), parts[1].strip());
            }
        }
        return new BlockState(block, properties);
    }

    public static String writeBlockState(BlockState state) {
        var id = BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString();
        return state.properties().isEmpty() ? id : state.properties().entrySet().stream()
                .map(entry -> entry.getKey() + "=" + entry.getValue()).collect(Collectors.joining(",", id + "[", "]"));
    }
}
