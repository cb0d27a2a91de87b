// Stand-in for Rhino's @ReturnsSelf: marks a builder whose methods return itself to scripts.
package dev.latvian.mods.rhino.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ReturnsSelf {
}
