// Stand-in for Mojang's DataFixerUpper: what a codec gives, a value or an error message.
package com.mojang.serialization;

import java.util.function.Supplier;

import org.jspecify.annotations.Nullable;

public record DataResult<R>(@Nullable R result, @Nullable String error) {
    static <R> DataResult<R> of(Supplier<R> supplier) {
        try {
            return new DataResult<>(supplier.get(), null);
        } catch (RuntimeException e) {
            return new DataResult<>(null, e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    public R getOrThrow() {
        if (error != null) throw new IllegalStateException(error);
        return result;
    }
}
