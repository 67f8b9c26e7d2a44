// Stand-in for Bukkit's EntityDeathEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.*;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit's event, this one carries no drops or dropped experience.
 */
public class EntityDeathEvent extends Event {
	private final LivingEntity entity;

	public EntityDeathEvent(LivingEntity entity) { this.entity = entity; }

	public LivingEntity getEntity() { return entity; }
	public EntityType getEntityType() { return entity.getType(); }
}
