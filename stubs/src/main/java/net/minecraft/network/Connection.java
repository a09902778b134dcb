// Stand-in for Minecraft's network Connection: there is no network; it only names the side a packet arrived on.
package net.minecraft.network;

public class Connection {
    private final boolean clientSide;

    public Connection(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }
}
