// Stand-in for KubeJS's ID: data pack paths.
package dev.latvian.mods.kubejs.util;

import java.util.function.UnaryOperator;

public interface ID {
    UnaryOperator<String> BLOCK_LOOT_TABLE = path -> "loot_table/blocks/" + path;
}
