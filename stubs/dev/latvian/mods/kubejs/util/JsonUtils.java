// Stand-in for KubeJS's JsonUtils: script values (strings, numbers, booleans, maps, lists) as JSON.
package dev.latvian.mods.kubejs.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import dev.latvian.mods.rhino.Context;

import java.util.Arrays;
import java.util.Map;

import org.jspecify.annotations.Nullable;

public final class JsonUtils {
    private JsonUtils() {}

    public static JsonElement of(Context cx, @Nullable Object value) {
        return switch (value) {
            case null -> JsonNull.INSTANCE;
            case JsonElement json -> json;
            case Number number -> new JsonPrimitive(number);
            case Boolean bool -> new JsonPrimitive(bool);
            case CharSequence string -> new JsonPrimitive(string.toString());
            case Map<?, ?> map -> {
                var json = new JsonObject();
                map.forEach((key, element) -> json.add(key.toString(), of(cx, element)));
                yield json;
            }
            case Iterable<?> list -> {
                var json = new JsonArray();
                list.forEach(element -> json.add(of(cx, element)));
                yield json;
            }
            case Object[] array -> of(cx, Arrays.asList(array));
            default -> JsonNull.INSTANCE;
        };
    }
}
