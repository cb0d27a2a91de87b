// Stand-in for KubeJS's BindingRegistry: the globals that scripts see, by name.
package dev.latvian.mods.kubejs.script;

import java.util.HashMap;

public class BindingRegistry extends HashMap<String, Object> {
    public void add(String name, Object value) {
        put(name, value);
    }
}
