/*
 * Pays or charges the killer of an entity according to that entity's section in main.yml. onKill
 * turns the dead entity's type into a config key and, when WorldGuard checking is on, passes the
 * kill to creditPlayer only if a region at the death location is listed under that key's regions;
 * otherwise every kill with a killer is passed on. creditPlayer picks deposit or withdrawal from
 * the gain flag, a fixed or random amount, and sends the templated message and optional broadcast.
 */
package com.cyvoza.killerrewards;

import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import com.cyvoza.killerrewards.config.ConfigManager;
import com.cyvoza.killerrewards.utils.Vault;
import com.cyvoza.killerrewards.utils.WorldGuard;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class MobKill implements Listener {

	/**
	 * Separate ConfigManager instance, loaded once when the listener is built and read on every
	 * kill.
	 */
	private ConfigManager conman;
	private Vault vault;
	private WorldGuard wg;
	private KillerRewards m;
	
	public MobKill(KillerRewards m, Vault vault) {
		this.conman = new ConfigManager(m);
		this.vault = vault;
		this.wg = new WorldGuard();
		this.m = m;
	}
	
	@EventHandler
	public void onKill(EntityDeathEvent event) {
		// Only deaths with a killing player are handled; all other deaths are ignored.
		if(event.getEntity().getKiller() != null) {
			// Builds the config key by lowercasing the enum name and dropping underscores, so
			// IRON_GOLEM becomes irongolem, matching the keys ConfigManager writes.
			String entityName = event.getEntityType().name().toLowerCase().replace("_", "").replace(" ", "");
			m.getLogger().info(entityName);
			if(m.worldGuard) {
				// The worldGuard flag is cleared in onEnable when getWorldGuard returned null,
				// which is what lets this call chain on its result.
				RegionManager manager = wg.getWorldGuard().getRegionManager(event.getEntity().getWorld());
				ApplicableRegionSet set = manager.getApplicableRegions(event.getEntity().getLocation());
				boolean searching = true;
				// Stop after the first region that matched a configured region
				for(ProtectedRegion r: set) {
					if(!searching) break;
					List<String> regions = conman.getFileConfig().getStringList(entityName + ".regions");
					for(String s: regions) {
						if(r.getId().equalsIgnoreCase(s)) {
							creditPlayer(entityName, event.getEntity().getKiller());
							searching = false;
						}
					}
				}
			} else {
				creditPlayer(entityName, event.getEntity().getKiller());
			}
		}
	}
	
	public void creditPlayer(String entityName, Player p) {
		// An entity without a section in main.yml is neither paid nor charged.
		if(!conman.getFileConfig().contains(entityName)) {
			return;
		}
		if(conman.getFileConfig().getBoolean(entityName + ".gain")) {
			// Permission node is built from the key, e.g. KillerRewards.cowGain; without it or
			// Admin the kill earns nothing.
			if(!p.hasPermission("KillerRewards." + entityName + "Gain") && !p.hasPermission("KillerRewards.Admin")) {
				return;
			}
			// Fixed amount, replaced below when random is on; with gainmin 10 and gainmax 15 the
			// draw is nextDouble(10, 16), so any value from 10 up to just under 16.
			double gainAmount = conman.getFileConfig().getDouble(entityName + ".gainamount");
			if(conman.getFileConfig().getBoolean(entityName + ".random")) {
				double min = conman.getFileConfig().getDouble(entityName + ".gainmin");
				double max = conman.getFileConfig().getDouble(entityName + ".gainmax");
				gainAmount = ThreadLocalRandom.current().nextDouble(min, max + 1);
			}
			vault.getEconomy().depositPlayer(p, gainAmount);
			// Placeholders are substituted before & colour codes are translated; String.valueOf
			// prints a random draw with all its decimals.
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', conman.getFileConfig().getString(entityName + ".gainmessage")
					.replace("%amount%", String.valueOf(gainAmount)).replace("%entity%", entityName)
					.replace("%player%", p.getName())));
			if(conman.getFileConfig().getBoolean(entityName + ".broadcast")) {
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', conman.getFileConfig().getString(entityName + ".broadcastmessage")
						.replace("%amount%", String.valueOf(gainAmount)).replace("%entity%", entityName)
						.replace("%player%", p.getName())));
			}
		} else {
			if(!p.hasPermission("KillerRewards." + entityName + "Loose") && !p.hasPermission("KillerRewards.Admin")) {
				return;
			}
			// The loss path reads its random bounds from the nested keys loose.min and loose.max,
			// unlike gainmin and gainmax.
			double looseAmount = conman.getFileConfig().getDouble(entityName + ".looseamount");
			if(conman.getFileConfig().getBoolean(entityName + ".random")) {
				double min = conman.getFileConfig().getDouble(entityName + ".loose.min");
				double max = conman.getFileConfig().getDouble(entityName + ".loose.max");
				looseAmount = ThreadLocalRandom.current().nextDouble(min, max + 1);
			}
			vault.getEconomy().withdrawPlayer(p, looseAmount);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', conman.getFileConfig().getString(entityName + ".loosemessage")
					.replace("%amount%", String.valueOf(looseAmount)).replace("%entity%", entityName)
					.replace("%player%", p.getName())));
			if(conman.getFileConfig().getBoolean(entityName + ".broadcast")) {
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', conman.getFileConfig().getString(entityName + ".loosemessage")
						.replace("%amount%", String.valueOf(looseAmount)).replace("%entity%", entityName)
						.replace("%player%", p.getName())));
			}
		}
	}
}
