// Stand-in for Bukkit's Server: one world, its players, the plug-in of plugin.yml; main is the console (README).
package org.bukkit;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.io.*;
import java.util.*;
import net.milkbowl.vault.economy.Economy;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public File pluginsFolder = new File("plugins");
	public final World world = new World();
	public final Map<String, Player> players = new LinkedHashMap<>();
	public final Player console = new Player("CONSOLE", "*");
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();

	/**
	 * Bukkit.setServer refuses a second server, but here each new Server silently replaces the
	 * previous one.
	 */
	public Server() { Bukkit.server = this; }

	public PluginManager getPluginManager() { return pluginManager; }
	public ServicesManager getServicesManager() { return servicesManager; }
	public PluginCommand getPluginCommand(String name) { return commands.get(name); }

	/**
	 * Unlike Bukkit, this sends only to joined players, not also to the console, and returns no
	 * recipient count.
	 */
	public void broadcastMessage(String message) {
		for(Player p: players.values()) p.sendMessage(message);
	}

	public void enable(JavaPlugin plugin, String name) {
		plugin.init(this, name, new File(pluginsFolder, name));
		pluginManager.enablePlugin(plugin);
	}

	public void start(String... args) throws Exception {
		List<String> a = Arrays.asList(args);
		if(!a.contains("novault")) {
			JavaPlugin vault = new JavaPlugin() {};
			enable(vault, "Vault");
			servicesManager.register(Economy.class, new Economy(), vault);
		}
		if(!a.contains("noworldguard")) enable(new WorldGuardPlugin(), "WorldGuard");
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/plugin.yml")));
		for(String c: yml.getConfigurationSection("commands").getKeys(false)) commands.put(c, new PluginCommand());
		enable((JavaPlugin) Class.forName(yml.getString("main")).getDeclaredConstructor().newInstance(), yml.getString("name"));
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] w = line.trim().split(" +");
		PluginCommand c = commands.get(w[0].toLowerCase());
		if(c == null) return false;
		c.execute(sender, w[0], Arrays.copyOfRange(w, 1, w.length));
		return true;
	}

	public void line(String line) {
		String[] w = line.trim().split(" +");
		CommandSender sender = console;
		switch(w[0]) {
		case "join":
			players.put(w[1], new Player(w[1], Arrays.copyOfRange(w, 2, w.length)));
			break;
		case "region":
			((WorldGuardPlugin) pluginManager.getPlugin("WorldGuard")).getRegionManager(world)
					.addRegion(new ProtectedRegion(w[1], Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5])));
			break;
		case "kill":
			Location at = new Location(world, Double.parseDouble(w[3]), 64, Double.parseDouble(w[4]));
			pluginManager.callEvent(new EntityDeathEvent(new LivingEntity(EntityType.valueOf(w[2].toUpperCase()), at, players.get(w[1]))));
			break;
		case "balance":
			System.out.println(w[1] + ": " + servicesManager.getRegistration(Economy.class).getProvider().getBalance(players.get(w[1])));
			break;
		case "as":
			sender = players.get(w[1]);
			line = line.trim().split(" +", 3)[2];
		default:
			if(!dispatchCommand(sender, line)) System.out.println("Unknown command");
		}
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%6$s%n");
		Server server = new Server();
		server.start(args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String l; (l = in.readLine()) != null;) {
			try {
				server.line(l);
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}
}
