// Stand-in for Minecraft's EntityCollisionContext (a shape query made for an entity), written for this mod's calls.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public class EntityCollisionContext implements CollisionContext {
    private final Entity entity;

    public EntityCollisionContext(Entity entity) { this.entity = entity; }

    /** The entity asking, or null for an empty context. */
    public Entity m_193113_() { return entity; }
}
