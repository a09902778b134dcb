// Stand-in for Minecraft's RegistryAccess; the mod only passes it through recipe methods.
package net.minecraft.core;

public interface RegistryAccess {
}
