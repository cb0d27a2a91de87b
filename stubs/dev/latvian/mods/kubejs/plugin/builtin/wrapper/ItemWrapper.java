// Stand-in for KubeJS's ItemWrapper: item stacks from script values ("minecraft:flint", "4x minecraft:flint", an Item).
package dev.latvian.mods.kubejs.plugin.builtin.wrapper;

import com.google.gson.JsonPrimitive;

import dev.latvian.mods.rhino.type.TypeInfo;

import java.util.regex.Pattern;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

public final class ItemWrapper {
    public static final TypeInfo TYPE_INFO = TypeInfo.of(ItemStack.class);
    private static final Pattern COUNTED = Pattern.compile("(?:(\\d+)x\\s+)?(\\S+)");

    private ItemWrapper() {}

    public static boolean isItemStackLike(@Nullable Object from) {
        return from instanceof ItemStack || from instanceof Item;
    }

    public static ItemStack wrap(@Nullable Object from) {
        if (from instanceof Item item) return new ItemStack(item, 1);
        // Here an ItemStack or null is parsed as text; KubeJS returns the stack as is and null as
        // the empty stack.
        var matcher = COUNTED.matcher(String.valueOf(from).strip());
        if (!matcher.matches()) throw new IllegalArgumentException("Not an item stack: " + from);
        var item = BuiltInRegistries.ITEM.byNameCodec().decode(new JsonPrimitive(matcher.group(2)));
        return new ItemStack(item, matcher.group(1) == null ? 1 : Integer.parseInt(matcher.group(1)));
    }
}
