// Stand-in for WorldGuard's ApplicableRegionSet: the regions at a location.
package com.sk89q.worldguard.protection;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.util.*;

public class ApplicableRegionSet implements Iterable<ProtectedRegion> {
	private final List<ProtectedRegion> regions;

	public ApplicableRegionSet(List<ProtectedRegion> regions) { this.regions = regions; }

	public Iterator<ProtectedRegion> iterator() { return regions.iterator(); }
}
