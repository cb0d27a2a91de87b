// Stand-in for Ex Deorum's WeightedList: values with weights, written as [{"value", "weight"}].
package thedarkcolour.exdeorum.recipe;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

public record WeightedList<T>(List<Entry<T>> entries) {
    public record Entry<T>(T value, int weight) {
    }

    public static <T> WeightedList<T> empty() {
        return new WeightedList<>(List.of());
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    public static <T> Codec<WeightedList<T>> codec(Codec<T> codec) {
        return Codec.of(list -> {
            var json = new JsonArray();
            for (var entry : list.entries) {
                var object = new JsonObject();
                object.add("value", codec.encode(entry.value));
                object.addProperty("weight", entry.weight);
                json.add(object);
            }
            return json;
        }, json -> {
            var entries = new ArrayList<Entry<T>>();
            for (var element : json.getAsJsonArray()) {
                var object = element.getAsJsonObject();
                entries.add(new Entry<>(codec.decode(object.get("value")), object.get("weight").getAsInt()));
            }
            return new WeightedList<>(entries);
        });
    }
}
