// Stand-in for Rhino's Context: turns a script value into a Java type through the type wrappers that KubeJS gave it.
package dev.latvian.mods.rhino;

import dev.latvian.mods.rhino.type.TypeInfo;

import java.util.Map;
import java.util.function.Function;

import org.jspecify.annotations.Nullable;

public class Context {
    private final Map<Class<?>, Function<Object, ?>> typeWrappers;

    public Context(Map<Class<?>, Function<Object, ?>> typeWrappers) {
        this.typeWrappers = typeWrappers;
    }

    public Object jsToJava(@Nullable Object from, TypeInfo target) {
        for (var type : target.types()) {
            if (type.isInstance(from)) return from;
            var wrapper = typeWrappers.get(type);
            if (wrapper != null) return wrapper.apply(from);
        }
        throw new IllegalArgumentException("Can't convert " + from + " to " + target);
    }
}
