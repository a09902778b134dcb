// Stand-in for Forge's FluidType (the shared properties of a fluid's still and flowing forms), written for this mod's calls.
package net.minecraftforge.fluids;

import java.util.function.Consumer;

import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;

public class FluidType {
    /** Buckets hold this much. */
    public static final int BUCKET_VOLUME = 1000;

    private final String descriptionId;
    private final boolean canConvertToSource;
    private final boolean canDrown;
    private final boolean canExtinguish;
    private final boolean canHydrate;
    private final boolean canPushEntity;
    private final boolean canSwim;

    public FluidType(Properties properties) {
        this.descriptionId = properties.descriptionId;
        this.canConvertToSource = properties.canConvertToSource;
        this.canDrown = properties.canDrown;
        this.canExtinguish = properties.canExtinguish;
        this.canHydrate = properties.canHydrate;
        this.canPushEntity = properties.canPushEntity;
        this.canSwim = properties.canSwim;
    }

    public String getDescriptionId() {
        return descriptionId;
    }


    public boolean canConvertToSource() {
        return canConvertToSource;
    }

    public boolean canDrownIn() {
        return canDrown;
    }

    public boolean canExtinguish() {
        return canExtinguish;
    }

    public boolean canHydrate() {
        return canHydrate;
    }

    public boolean canPushEntity() {
        return canPushEntity;
    }

    public boolean canSwim() {
        return canSwim;
    }

    /** Client hook: a type hands its textures and tint to the consumer (the client's IClientFluidTypeExtensions.of). */
    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
    }

    public static final class Properties {
        private String descriptionId = "fluid";
        private boolean canConvertToSource = false;
        private boolean canDrown = true;
        private boolean canExtinguish = false;
        private boolean canHydrate = false;
        private boolean canPushEntity = true;
        private boolean canSwim = true;

        private Properties() {
        }

        public static Properties create() {
            return new Properties();
        }

        public Properties descriptionId(String descriptionId) {
            this.descriptionId = descriptionId;
            return this;
        }

        public Properties canConvertToSource(boolean value) {
            this.canConvertToSource = value;
            return this;
        }

        public Properties canDrown(boolean value) {
            this.canDrown = value;
            return this;
        }

        public Properties canExtinguish(boolean value) {
            this.canExtinguish = value;
            return this;
        }

        public Properties canHydrate(boolean value) {
            this.canHydrate = value;
            return this;
        }

        public Properties canPushEntity(boolean value) {
            this.canPushEntity = value;
            return this;
        }

        public Properties canSwim(boolean value) {
            this.canSwim = value;
            return this;
        }
    }
}
