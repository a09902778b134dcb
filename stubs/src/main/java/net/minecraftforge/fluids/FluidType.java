// Stand-in for Forge's FluidType (the shared properties of a fluid's still and flowing forms), written for this mod's calls.
package net.minecraftforge.fluids;

import java.util.function.Consumer;

import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;

public class FluidType {
    /** Buckets hold this much. */
    public static final int BUCKET_VOLUME = 1000;

    private final String descriptionId;

    public FluidType(Properties properties) {
        this.descriptionId = properties.descriptionId;
    }

    public String getDescriptionId() {
        return descriptionId;
    }

    /** Client hook: a type hands its textures and tint to the consumer (the client's IClientFluidTypeExtensions.of). */
    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
    }

    public static final class Properties {
        private String descriptionId = "fluid";

        private Properties() {
        }

        public static Properties create() {
            return new Properties();
        }

        public Properties descriptionId(String descriptionId) {
            this.descriptionId = descriptionId;
            return this;
        }

        /** These physics flags are taken and unused: no fluid flows, drowns or pushes here. */
        public Properties canConvertToSource(boolean value) {
            return this;
        }

        public Properties canDrown(boolean value) {
            return this;
        }

        public Properties canExtinguish(boolean value) {
            return this;
        }

        public Properties canHydrate(boolean value) {
            return this;
        }

        public Properties canPushEntity(boolean value) {
            return this;
        }

        public Properties canSwim(boolean value) {
            return this;
        }
    }
}
