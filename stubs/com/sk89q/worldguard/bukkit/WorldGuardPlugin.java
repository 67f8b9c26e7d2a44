// Stand-in for WorldGuard's plug-in: a region manager a world.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.protection.managers.RegionManager;
import java.util.*;
import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
	private final Map<World, RegionManager> managers = new HashMap<>();

	/**
	 * Never null here; WorldGuard gives null for a world with regions disabled.
	 */
	public RegionManager getRegionManager(World world) { return managers.computeIfAbsent(world, w -> new RegionManager()); }
}
