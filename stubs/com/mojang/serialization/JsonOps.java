// Stand-in for Mojang's DataFixerUpper: JsonOps, the JSON format that codecs read and write.
package com.mojang.serialization;

import com.google.gson.JsonElement;

import java.util.function.Function;

public final class JsonOps {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {}

    public <E> Function<E, DataResult<JsonElement>> withEncoder(Codec<E> codec) {
        return value -> codec.encodeStart(this, value);
    }
}
