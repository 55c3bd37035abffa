// Stand-in for Forge's ForgeConfigSpec (the host, not shipped): config values kept in memory, starting at their
// defaults; no config file is read or written.
package net.minecraftforge.common;

import java.util.List;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    public static class Builder {
        public Builder comment(String comment) { return this; }

        public Builder push(String path) { return this; }

        public Builder pop() { return this; }

        /**
         * min and max are ignored here; Forge resets out-of-range values to the default when the
         * config loads.
         */
        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return new DoubleValue(defaultValue);
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) { return new IntValue(defaultValue); }

        public <E extends Enum<E>> EnumValue<E> defineEnum(String path, E defaultValue) { return new EnumValue<>(defaultValue); }

        public BooleanValue define(String path, boolean defaultValue) { return new BooleanValue(defaultValue); }

        /**
         * The validator is never called here, while Forge uses it to check each list element.
         */
        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> validator) {
            return new ConfigValue<>(defaultValue);
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }
    }

    public static class ConfigValue<T> {
        private T value;

        ConfigValue(T defaultValue) { this.value = defaultValue; }

        public T get() { return value; }

        public void set(T value) { this.value = value; }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Double defaultValue) { super(defaultValue); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Integer defaultValue) { super(defaultValue); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Boolean defaultValue) { super(defaultValue); }
    }

    public static class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
        EnumValue(E defaultValue) { super(defaultValue); }
    }
}
