// Stand-in for WorldGuard's ProtectedRegion: an id and a box from x1 z1 to x2 z2.
package com.sk89q.worldguard.protection.regions;

import org.bukkit.Location;

public class ProtectedRegion {
	private final String id;
	private final double x1, z1, x2, z2;

	public ProtectedRegion(String id, double x1, double z1, double x2, double z2) { this.id = id; this.x1 = x1; this.z1 = z1; this.x2 = x2; this.z2 = z2; }

	public String getId() { return id; }

	/**
	 * Checks x and z only; WorldGuard's cuboids also check y.
	 */
	public boolean contains(Location l) { return (l.getX() - x1) * (l.getX() - x2) <= 0 && (l.getZ() - z1) * (l.getZ() - z2) <= 0; }
}
