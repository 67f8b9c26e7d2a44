/*
 * Tests the KillerRewards plugin end to end on an in-memory Server. Each start() builds a fresh
 * server that enables Vault and WorldGuard unless told not to, then enables the plugin named in
 * plugin.yml. lines() then feeds it console-style input such as join, region, kill and "as". The
 * results are read from the registered Economy's balances, from each player's received messages,
 * and from records captured off the "KillerRewards" logger. A temporary folder serves as the
 * plugins folder.
 */
package com.cyvoza.killerrewards;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import java.util.logging.*;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class KillerRewardsTest {
	/** main.yml with a zombie section; fill in gain and regions. */
	private static final String ZOMBIE = "worldguard: true\nzombie: {gain: %s, random: false, broadcast: true, gainamount: 7, looseamount: 7, regions: [%s],"
			+ " gainmessage: 'gained %%amount%%', loosemessage: 'lost %%amount%%', broadcastmessage: '%%player%% killed a %%entity%% and received %%amount%%'}\n";
	/**
	 * JavaPlugin.getLogger looks loggers up by plugin name, so this is the same logger the plugin
	 * writes to.
	 */
	private static final Logger LOGGER = Logger.getLogger("KillerRewards");
	private final List<String> log = new ArrayList<>();
	private Server server;

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	@Before
	public void setUp() throws IOException {
		// Written before any start, so Metrics sees opt-out true and schedules no network reports.
		// The metrics test overwrites this file.
		write("PluginMetrics/config.yml", "opt-out: true\n");
		// Each record becomes "LEVEL message", for example "SEVERE Vault has not been found!…",
		// which is the form the assertions match.
		LOGGER.addHandler(new StreamHandler() {
			public void publish(LogRecord r) { log.add(r.getLevel() + " " + r.getMessage()); }
		});
	}

	private File write(String path, String text) throws IOException {
		File file = new File(plugins.getRoot(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file;
	}

	/**
	 * A new Server per call replaces Bukkit's static server. The args "novault" and "noworldguard"
	 * leave out those plugins.
	 */
	private void start(String... args) throws Exception {
		server = new Server();
		server.pluginsFolder = plugins.getRoot();
		server.start(args);
	}

	private void lines(String... lines) {
		for(String l: lines) server.line(l);
	}

	private String messages(String name) {
		return server.players.get(name).messages.toString();
	}

	private double balance(String name) {
		// This works only while Vault is enabled. After start("novault"), getRegistration gives
		// null and this line throws.
		return server.getServicesManager().getRegistration(Economy.class).getProvider().getBalance(server.players.get(name));
	}

	@Test
	public void enableWritesDefaultsAndKeepsAnExistingFile() throws Exception {
		start();
		File file = new File(plugins.getRoot(), "KillerRewards/main.yml");
		// A fresh start must have written main.yml, and reading irongolem.gainmax as 15 proves it.
		assertEquals(15, YamlConfiguration.loadConfiguration(file).getDouble("irongolem.gainmax"), 0);
		write("KillerRewards/main.yml", "zombie: 1\n");
		start();
		// A second start must leave a file the admin already wrote untouched, byte for byte.
		assertEquals("zombie: 1\n", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
	}

	@Test
	public void missingVaultOrWorldGuardIsLoggedAndKillsCountEverywhereWithoutWorldGuard() throws Exception {
		start("novault");
		assertTrue(log.toString(), log.contains("SEVERE Vault has not been found! Money rewards will not work unless you add Vault to your plugins folder!"));
		write("KillerRewards/main.yml", String.format(ZOMBIE, true, "arena"));
		start("noworldguard");
		assertTrue(log.toString().contains("WARNING WorldGuard has not been found!"));
		// Without WorldGuard, the region list is not applied, so bob's kill at 50 50, outside any
		// "arena", still pays the fixed 7.
		lines("join bob KillerRewards.zombieGain", "kill bob zombie 50 50", "join root KillerRewards.Admin", "kill root cow 0 0");
		assertEquals(7, balance("bob"), 0);
		assertEquals("[]", messages("root"));
	}

	@Test
	public void killerCommands() throws Exception {
		File file = write("KillerRewards/main.yml", "zombie: 1\n");
		start();
		lines("killer", "join amy KillerRewards.About", "as amy killer", "as amy killer resetconfig", "as amy killer about");
		// The bare "killer" line from the console prints help, and its third message describes
		// resetconfig.
		assertTrue(server.console.messages.get(2).endsWith("/killer resetconfig\u00A77 - \u00A7aResets the configuration file"));
		String amy = messages("amy");
		// Holding only KillerRewards.About, amy is refused two of her three commands. Split length
		// minus one counts the denials: two denials give three pieces, since the list string ends
		// in "]" and leaves no empty tail.
		assertEquals(amy, 2, amy.split("You do not have permission to do that!").length - 1);
		assertTrue(amy.endsWith("GPLv2), \u00A77[\u00A79KillerRewards\u00A77] \u00A7aFind more at: https://www.spigotmc.org/resources/killerrewards.2698/]"));
		// From the console, resetconfig overwrites "zombie: 1" with the defaults, where
		// zombie.gain is true.
		lines("killer resetconfig");
		assertTrue(YamlConfiguration.loadConfiguration(file).getBoolean("zombie.gain"));
	}

	@Test
	public void killWithDefaultsPaysARandomAmountInRange() throws Exception {
		start();
		lines("join bob KillerRewards.zombieGain KillerRewards.shulkerGain", "kill bob zombie 0 0");
		double paid = balance("bob");
		// The default zombie reward lies in [10, 16). The message shows the exact amount paid,
		// printed as a double.
		assertTrue(paid >= 10 && paid < 16);
		assertEquals("[\u00A71You have gained $" + paid + " for killing zombie]", messages("bob"));
		lines("kill bob shulker 0 0");
		// A shulker kill adds at least another 10 on top of the zombie reward.
		assertTrue(balance("bob") >= paid + 10);
	}

	@Test
	public void killRewardBroadcastFixedAmountAndPermission() throws Exception {
		write("KillerRewards/main.yml", String.format(ZOMBIE, true, "__global__"));
		start();
		// eve has no permission, so she is paid nothing but still receives the broadcast, because
		// broadcasts reach every joined player.
		lines("join bob KillerRewards.Admin", "join eve", "kill bob zombie 0 0", "kill eve zombie 0 0");
		assertEquals(7, balance("bob"), 0);
		assertEquals(0, balance("eve"), 0);
		// bob's own gain message comes before the broadcast.
		assertEquals("[gained 7.0, bob killed a zombie and received 7.0]", messages("bob"));
		assertEquals("[bob killed a zombie and received 7.0]", messages("eve"));
	}

	@Test
	public void killPenaltyWhenGainIsFalse() throws Exception {
		write("KillerRewards/main.yml", String.format(ZOMBIE, false, "__global__"));
		start();
		// With gain false, bob, holding zombieLoose, is charged 7 once. eve, holding only
		// zombieGain, keeps 0.
		lines("join bob KillerRewards.zombieLoose", "join eve KillerRewards.zombieGain", "kill bob zombie 0 0", "kill eve zombie 0 0");
		assertEquals(-7, balance("bob"), 0);
		assertEquals(0, balance("eve"), 0);
		assertEquals("[lost 7.0, lost 7.0]", messages("bob"));
	}

	@Test
	public void killCountsOnlyInsideAListedRegion() throws Exception {
		write("KillerRewards/main.yml", String.format(ZOMBIE, true, "arena"));
		start();
		// The region "arena" spans x and z from 0 to 10. The kill at 5 5 lies inside and pays 7,
		// and the kill at 50 50 lies outside and pays nothing, so the total stays 7.
		lines("region arena 0 0 10 10", "join bob KillerRewards.zombieGain", "kill bob zombie 5 5", "kill bob zombie 50 50");
		assertEquals(7, balance("bob"), 0);
	}

	@Test
	public void metricsReportsToTheConfiguredUrlUnlessOptedOut() throws Exception {
		BlockingQueue<String> posts = new LinkedBlockingQueue<>();
		// Port 0 lets the system pick a free port. Each request is stored as "METHOD URI
		// first-body-line".
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", x -> {
			posts.add(x.getRequestMethod() + " " + x.getRequestURI() + " " + new Scanner(x.getRequestBody()).nextLine());
			x.sendResponseHeaders(200, -1);
			x.close();
		});
		http.start();
		String url = "guid: g1\nurl: http://127.0.0.1:" + http.getAddress().getPort() + "/plugin/\n";
		write("PluginMetrics/config.yml", "opt-out: true\n" + url);
		start();
		assertNotNull(server.getPluginCommand("killer"));
		// While opted out, no post may arrive within one second.
		assertNull(posts.poll(1, TimeUnit.SECONDS));
		write("PluginMetrics/config.yml", "opt-out: false\n" + url);
		start();
		// A fresh plugin with opt-out false posts at once. The target is the base URL plus the
		// plugin name, with body "guid=g1".
		assertEquals("POST /plugin/KillerRewards guid=g1", posts.poll(10, TimeUnit.SECONDS));
		http.stop(0);
	}
}
