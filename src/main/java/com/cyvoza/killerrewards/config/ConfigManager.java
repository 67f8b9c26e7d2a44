/*
 * Wraps main.yml in the plugin's data folder: the constructor loads it into memory and fills a set
 * of entity keys, createConfig writes default settings for each key and saves, and the other
 * methods delete, test or expose the file and its loaded configuration. Each instance holds its
 * own loaded copy, so changes saved through one are not seen by another already built.
 */
package com.cyvoza.killerrewards.config;

import com.cyvoza.killerrewards.KillerRewards;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {
	
	private KillerRewards m;
	private File file;
	private FileConfiguration filecon;
	/**
	 * Keys match the lowercased, underscore-free entity type names MobKill looks up; as a HashSet
	 * its iteration order, and so the order of sections written, is unspecified.
	 */
	private HashSet<String> mobList = new HashSet<>();
	
	public ConfigManager(KillerRewards m) {
		this.m = m;
		this.file = new File(m.getDataFolder(), "main.yml");
		this.filecon = YamlConfiguration.loadConfiguration(file);
		addToMobList();
	}
	
	public void addToMobList() {
		mobList.add("irongolem");
		mobList.add("snowgolem");
		mobList.add("wither");
		mobList.add("slime");
		mobList.add("chicken");
		mobList.add("cow");
		mobList.add("mooshroom");
		mobList.add("pig");
		mobList.add("sheep");
		mobList.add("squid");
		mobList.add("villager");
		mobList.add("bat");
		mobList.add("ocelot");
		mobList.add("horse");
		mobList.add("rabbit");
		mobList.add("enderman");
		mobList.add("pigzombie");
		mobList.add("wolf");
		mobList.add("spider");
		mobList.add("blaze");
		mobList.add("cavespider");
		mobList.add("creeper");
		mobList.add("ghast");
		mobList.add("magmacube");
		mobList.add("silverfish");
		mobList.add("skeleton");
		mobList.add("zombie");
		mobList.add("zombievillager");
		mobList.add("witherskeleton");
		mobList.add("endermite");
		mobList.add("guardian");
		mobList.add("elderguardian");
		mobList.add("shulker");
		mobList.add("enderdragon");
		mobList.add("witch");
		mobList.add("player");
	}
	
	public void createConfig() {
		// Values already held in memory are overwritten key by key rather than cleared, so keys
		// outside these defaults stay as loaded and are saved too.
		filecon.set("worldguard", true);
		for(String s: this.mobList) {
			filecon.set(s + ".gain", true);
			filecon.set(s + ".broadcast", false);
			filecon.set(s + ".random", true);
			filecon.set(s + ".gainamount", 10);
			filecon.set(s + ".looseamount", 10);
			filecon.set(s + ".gainmin", 10);
			filecon.set(s + ".gainmax", 15);
			filecon.set(s + ".loose.min", 10);
			filecon.set(s + ".loose.max", 15);
			filecon.set(s + ".gainmessage", "&1You have gained $%amount% for killing %entity%");
			filecon.set(s + ".loosemessage", "&1You have lost $%amount% for killing %entity%");
			filecon.set(s + ".broadcastmessage", "&1%player% just killed a %entity% and received %amount%");
			ArrayList<String> regions = new ArrayList<>();
			regions.add("__global__");
			filecon.set(s + ".regions", regions);
		}
		saveConfig();
	}
	
	public void saveConfig() {
		try {
			filecon.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void deleteFile() {
		// Only the file on disk is removed; filecon keeps its loaded values until createConfig
		// overwrites them.
		file.delete();
	}
	
	public boolean checkExists() {
		return file.exists();
	}
	
	public FileConfiguration getFileConfig() {
		return filecon;
	}
	
}
