// Stand-in for KubeJS's RegistryAccessContainer: the ops that write registry values as JSON.
package dev.latvian.mods.kubejs.util;

import com.mojang.serialization.JsonOps;

public interface RegistryAccessContainer {
    JsonOps json();
}
