// Stand-in for Minecraft's Pack: a pack as a repository lists it.
package net.minecraft.server.packs.repository;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.world.flag.FeatureFlagSet;

public class Pack {
    public enum Position { TOP }

    @FunctionalInterface
    public interface ResourcesSupplier {
        PackResources open(String id);
    }

    public record Info(Component description, int format, FeatureFlagSet requestedFeatures) {
    }

    private final String id;
    private final Component title;
    private final Info info;
    private final Position position;

    private Pack(String id, Component title, Info info, Position position) {
        this.id = id;
        this.title = title;
        this.info = info;
        this.position = position;
    }

    /** Creates a pack (the stand-in keeps its id, title, info and position); null without info. */
    public static Pack m_245512_(String id, Component title, boolean required, ResourcesSupplier resources, Info info,
                                 PackType type, Position position, boolean fixedPosition, PackSource source) {
        return info == null ? null : new Pack(id, title, info, position);
    }

    // Host side: what a test reads of a pack.
    public String getId() {
        return id;
    }

    public Component getTitle() {
        return title;
    }

    public Info getInfo() {
        return info;
    }

    public Position getPosition() {
        return position;
    }
}
