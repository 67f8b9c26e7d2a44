// Stand-in for Bukkit's LivingEntity: a type, where it is and who killed it.
package org.bukkit.entity;

import org.bukkit.*;

public class LivingEntity {
	private final EntityType type;
	private final Location location;
	private final Player killer;

	public LivingEntity(EntityType type, Location location, Player killer) { this.type = type; this.location = location; this.killer = killer; }

	public EntityType getType() { return type; }
	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }
	public Player getKiller() { return killer; }
}
