// Stand-in for WorldGuard's RegionManager: a world's regions, "__global__" covering all of it.
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.util.*;
import java.util.stream.Collectors;
import org.bukkit.Location;

public class RegionManager {
	private final List<ProtectedRegion> regions = new ArrayList<>();

	/**
	 * Unlike WorldGuard, every manager here starts with "__global__" containing every location.
	 */
	public RegionManager() { regions.add(new ProtectedRegion("__global__", -Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE)); }

	public void addRegion(ProtectedRegion region) { regions.add(region); }

	public ApplicableRegionSet getApplicableRegions(Location location) {
		return new ApplicableRegionSet(regions.stream().filter(r -> r.contains(location)).collect(Collectors.toList()));
	}
}
