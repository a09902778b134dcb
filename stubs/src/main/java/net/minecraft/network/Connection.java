// Stand-in for Minecraft's network Connection: there is no network; the mod only names the type.
package net.minecraft.network;

public class Connection {
}
