// Stand-in for Minecraft's Registry; only the type parameter of registry keys is used here.
package net.minecraft.core;

public interface Registry<T> {
}
