/*
 * Wraps a possibly null value in java8.util's Optional so callers can apply a default, an action,
 * a filter or a mapping in one call each. Each method builds a new Optional from its argument, so
 * a null argument behaves as an empty Optional.
 */
package com.calmeria.boonterm.wallet.utility;

import java8.util.Optional;
import java8.util.function.Consumer;
import java8.util.function.Function;
import java8.util.function.Predicate;
import java8.util.function.Supplier;

public class OptionalUtils {

    public static <T> T orElse(T obj, T defaultValue){
        return Optional.ofNullable(obj).orElse(defaultValue);
    }

    public static <T> T orElseGet(T obj, Supplier<? extends T> supplier){
        return Optional.ofNullable(obj).orElseGet(supplier);
    }

    public static <T> void ifPresent(T obj, Consumer<? super T> action){
         Optional.ofNullable(obj).ifPresent(action);
    }

    public static <T> void ifPresentOrElse(T obj, Consumer<? super T> action, Runnable emptyAction){
        Optional.ofNullable(obj).ifPresentOrElse(action, emptyAction);
    }

    public static <T> Optional<T> filter(T obj,
                                         Predicate<? super T> predicate){
        return Optional.ofNullable(obj).filter(predicate);
    }

    public static <T, U> Optional<U> map(T obj,
                                         Function<? super T, ? extends U> mapper) {
        return Optional.ofNullable(obj).map(mapper);
    }

    public static <T, U> Optional<U> flatMap(T obj,
                                             Function<? super T, Optional<U>> mapper){
        return Optional.ofNullable(obj).flatMap(mapper);
    }

    /**
     * Compares the Optional wrapper, not the raw value, with obBuff, so a plain value never
     * matches. Only an Optional holding an equal value gives true, or an empty one when obj is
     * null.
     */
    public static <T> boolean equals(T obj, Object obBuff){
        return Optional.ofNullable(obj).equals(obBuff);
    }
}
