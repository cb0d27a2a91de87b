/*
 * Holds the mod id, the Ex Deorum namespace and a shared SLF4J logger, and builds Identifiers in
 * either of the two namespaces.
 */
package dalvevio.exdeorumkjs;

import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ExDeorumKJS {
    public static final String MOD_ID = "exdeorumkjs";
    public static final String EXDEORUM_ID = "exdeorum";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private ExDeorumKJS() {}

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    public static Identifier exdeorum(String path) {
        return Identifier.fromNamespaceAndPath(EXDEORUM_ID, path);
    }
}
