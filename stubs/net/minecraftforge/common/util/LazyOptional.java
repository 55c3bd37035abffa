// Stand-in for Forge's LazyOptional (the host, not shipped): a capability that may be absent.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;

public class LazyOptional<T> {
    private final T value;

    private LazyOptional(T value) { this.value = value; }

    /**
     * Takes the value itself, where Forge's of takes a supplier it resolves lazily.
     */
    public static <T> LazyOptional<T> of(T value) { return new LazyOptional<>(value); }

    public void ifPresent(Consumer<? super T> consumer) { resolve().ifPresent(consumer); }

    public Optional<T> resolve() { return Optional.ofNullable(value); }
}
