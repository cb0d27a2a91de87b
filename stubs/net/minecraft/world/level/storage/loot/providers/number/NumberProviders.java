// Stand-in for Minecraft's NumberProviders: their codec in vanilla's JSON, a bare number being a constant.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import net.minecraft.resources.Identifier;

public final class NumberProviders {
    public static final Codec<NumberProvider> CODEC = Codec.of(NumberProviders::encode, NumberProviders::decode);

    private NumberProviders() {}

    private static JsonElement encode(NumberProvider provider) {
        return switch (provider) {
            case ConstantValue(float value) -> new JsonPrimitive(value);
            case UniformGenerator(var min, var max) -> typed("uniform", "min", min, "max", max);
            case BinomialDistributionGenerator(var n, var p) -> typed("binomial", "n", n, "p", p);
        };
    }

    private static JsonObject typed(String type, String first, NumberProvider a, String second, NumberProvider b) {
        var json = new JsonObject();
        json.addProperty("type", "minecraft:" + type);
        json.add(first, encode(a));
        json.add(second, encode(b));
        return json;
    }

    private static NumberProvider decode(JsonElement json) {
        if (json.isJsonPrimitive()) return ConstantValue.exactly(json.getAsFloat());
        var object = json.getAsJsonObject();
        return switch (Identifier.parse(object.get("type").getAsString()).toString()) {
            case "minecraft:constant" -> ConstantValue.exactly(object.get("value").getAsFloat());
            case "minecraft:uniform" -> new UniformGenerator(decode(object.get("min")), decode(object.get("max")));
            case "minecraft:binomial" -> new BinomialDistributionGenerator(decode(object.get("n")), decode(object.get("p")));
            // Only constant, uniform and binomial are known in this stub, while vanilla also has
            // other number provider types, such as score and storage.
            default -> throw new IllegalArgumentException("Unknown number provider type " + object.get("type"));
        };
    }
}
