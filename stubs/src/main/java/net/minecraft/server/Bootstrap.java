// Stand-in for Minecraft's Bootstrap: initialises the classes whose static fields register the vanilla entries.
package net.minecraft.server;

public class Bootstrap {
    private static final String[] HOLDERS = {
        "net.minecraft.world.level.material.Fluids",
        "net.minecraft.world.level.block.Blocks",
        "net.minecraft.world.item.Items",
        "net.minecraft.world.entity.EntityType",
        "net.minecraft.sounds.SoundEvents",
    };
    private static boolean done;

    public static synchronized void bootStrap() {
        if (done) return;
        done = true;
        for (String name : HOLDERS) {
            try {
                Class.forName(name, true, Bootstrap.class.getClassLoader());
            } catch (ClassNotFoundException ignored) {
                // That holder is not part of the stand-in.
            }
        }
    }
}
