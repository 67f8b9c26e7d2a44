// Stand-in for Bukkit's EntityType: the types the console and the tests use, under Bukkit's names.
package org.bukkit.entity;

public enum EntityType {
	ZOMBIE, IRON_GOLEM, SHULKER, COW, CREEPER, PLAYER
}
