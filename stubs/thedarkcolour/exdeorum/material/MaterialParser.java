// Stand-in for Ex Deorum's MaterialParser: reads a material's JSON, logging each missing or bad value.
package thedarkcolour.exdeorum.material;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.Locale;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

import org.jspecify.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MaterialParser {
    private static final Logger LOGGER = LoggerFactory.getLogger("exdeorum");
    private final JsonObject json;
    private final Path path;
    private boolean failed;

    public MaterialParser(JsonObject json, Path path, MaterialRegistry<?> registry) {
        this.json = json;
        this.path = path;
    }

    /** Whether a value was missing or bad; the reader then gives no material. */
    public boolean failed() {
        return failed;
    }

    private void error(String message) {
        failed = true;
        LOGGER.error("{} in material {}", message, path);
    }

    private @Nullable JsonElement get(String key, boolean required) {
        var value = json.get(key);
        if (value == null && required) error("Missing '" + key + "'");
        return value;
    }

    public @Nullable SoundType getSoundType() {
        var value = get("sound_type", true);
        if (value == null) return null;
        try {
            return (SoundType) SoundType.class.getField(value.getAsString().toUpperCase(Locale.ROOT)).get(null);
        } catch (ReflectiveOperationException e) {
            error("Unknown sound type " + value);
            return null;
        }
    }

    public float getStrength() {
        var value = get("strength", true);
        return value == null ? 0.0F : value.getAsFloat();
    }

    public int getMapColor() {
        var value = get("map_color", false);
        int id = value == null ? MapColor.WOOD.id : value.getAsInt();
        if (id < 0 || id > 63) error("Map color " + id + " is outside 0..63");
        return id;
    }

    public boolean getOptionalBoolean(String key) {
        var value = get(key, false);
        return value != null && value.getAsBoolean();
    }

    public @Nullable String getOptionalString(String key) {
        var value = get(key, false);
        return value == null ? null : value.getAsString();
    }
}
