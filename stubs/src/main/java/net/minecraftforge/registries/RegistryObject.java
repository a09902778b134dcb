// Stand-in for Forge's RegistryObject: a handle that resolves its entry once the registry holds it.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ResourceLocation registryName;
    private T value;

    private RegistryObject(ResourceLocation name, ResourceLocation registryName) {
        this.name = name;
        this.registryName = registryName;
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, IForgeRegistry<T> registry) {
        return new RegistryObject<>(name, registry.getRegistryKey().m_135782_());
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, ResourceLocation registryName, String modid) {
        return new RegistryObject<>(name, registryName);
    }

    @SuppressWarnings("unchecked")
    private T lookup() {
        // Forge sets the value when its registry finishes registering; here it is looked up by
        // name on first use, cached once found.
        if (value == null) {
            IForgeRegistry<?> registry = ForgeRegistries.registry(registryName);
            value = registry == null ? null : (T) registry.getValue(name);
        }
        return value;
    }

    @Override
    public T get() {
        T v = lookup();
        if (v == null) throw new NullPointerException("Registry Object not present: " + name);
        return v;
    }

    public boolean isPresent() {
        return lookup() != null;
    }

    public ResourceLocation getId() {
        return name;
    }
}
