// Stand-in for KubeJS's ScriptType: which scripts an event is posted to.
package dev.latvian.mods.kubejs.script;

public enum ScriptType {
    STARTUP
}
