// Host stand-in.
package net.minecraftforge.registries;

import java.util.function.Supplier;

public class RegistryObject<T> implements Supplier<T> {
    private final Supplier<? extends T> factory;
    private T value;

    RegistryObject(Supplier<? extends T> factory) { this.factory = factory; }

    void register() { value = factory.get(); }

    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present");
        return value;
    }
}
