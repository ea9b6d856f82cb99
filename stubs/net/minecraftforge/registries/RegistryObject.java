// Stand-in for Forge 47 (Minecraft 1.20.1), not the real class: only what RalmeTro calls, under the same names.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

/** A registry entry that is filled when its registry's RegisterEvent is posted. */
public class RegistryObject<T> {
    private final ResourceLocation name;
    private T value;

    RegistryObject(ResourceLocation name) {
        this.name = name;
    }

    public T get() {
        if (value == null) {
            throw new NullPointerException("Registry Object not present: " + name);
        }
        return value;
    }

    public ResourceLocation getId() {
        return name;
    }

    void set(T value) {
        this.value = value;
    }
}
