// Stand-in for the Minecraft 1.8 server: loads one plugin beside a stand-in Vault and plays the actions read from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.MemoryEconomy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	public final PrintStream out;
	private final File folder;
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Economy economy = new MemoryEconomy();
	private final World world = new World("world");
	private final Map<String, Player> players = new HashMap<>();
	private Map<String, Object> commands;
	private JavaPlugin plugin;
	private final CommandSender console = new CommandSender()
	{
		public String getName()
		{
			return "console";
		}

		public void sendMessage(String message)
		{
			out.println("[console] " + message);
		}
	};

	public Server(File folder, PrintStream out)
	{
		this.folder = folder;
		this.out = out;
		// Each new Server replaces the static Bukkit.server, so tests can build one after another;
		// Bukkit's own setServer refuses to replace a server already set.
		Bukkit.server = this;
		pluginManager.addPlugin("Vault", new JavaPlugin()
		{
		});
		servicesManager.register(Economy.class, economy);
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public ServicesManager getServicesManager()
	{
		return servicesManager;
	}

	public World getWorld(String name)
	{
		return world.getName().equals(name) ? world : null;
	}

	public Player getPlayer(String name)
	{
		return players.get(name);
	}

	@SuppressWarnings("unchecked")
	public void load(File jar) throws Exception
	{
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream())
		{
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		commands = (Map<String, Object>) description.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		plugin.init(new File(folder, "plugins/" + name));
		pluginManager.addPlugin(name, plugin);
		out.println("Enabling " + name + " v" + description.get("version"));
		// onEnable runs with no onLoad before it, while Bukkit calls onLoad first.
		plugin.onEnable();
	}

	public void stop()
	{
		plugin.onDisable();
	}

	public void run(String line) throws Exception
	{
		String[] words = line.trim().split("\\s+");
		CommandSender sender = words[0].equals("console") ? console : players.get(words[0]);
		if (words[0].isEmpty() || words[0].startsWith("#"))
			return;
		if (words[0].equals("join"))
		{
			Location location = new Location(world, Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
			players.put(words[1], new Player(words[1], location, words.length > 6 && words[6].equals("op")));
			economy.depositPlayer(words[1], Double.parseDouble(words[2]));
			out.println(words[1] + " joined");
		}
		else if (words[0].equals("look"))
			for (CraftEntity entity : world.getEntities())
				out.println(entity);
		else if (sender != null && words.length > 1 && words[1].startsWith("/"))
		{
			String label = words[1].substring(1);
			// Only the lowercased label is matched against plugin.yml's command names; aliases and
			// a command's permission entry are ignored, unlike Bukkit.
			if (commands.containsKey(label.toLowerCase()))
				plugin.onCommand(sender, new Command(label.toLowerCase()), label, Arrays.copyOfRange(words, 2, words.length));
			else
				sender.sendMessage("Unknown command.");
		}
		else if (sender instanceof Player && words.length > 1)
			act((Player) sender, words);
		else
			out.println("Unknown action: " + line);
	}

	private void act(Player player, String[] words) throws Exception
	{
		CraftEntity villager = nearestVillager(player);
		if (words[1].equals("click"))
			pluginManager.callEvent(new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(words[2])));
		else if (!words[1].equals("rightclick") && !words[1].equals("hit"))
			out.println("Unknown action: " + String.join(" ", words));
		else if (villager == null)
			out.println("No villager near " + player.getName());
		else if (words[1].equals("rightclick"))
		{
			pluginManager.callEvent(new PlayerInteractAtEntityEvent(player, villager));
			pluginManager.callEvent(new PlayerInteractEntityEvent(player, villager));
		}
		else
			out.println(player.getName() + " hits, cancelled: " + pluginManager.callEvent(new EntityDamageByEntityEvent(player, villager)).isCancelled());
	}

	/**
	 * Takes the nearest entity at any distance, while in Minecraft a player can only reach
	 * entities close by.
	 */
	private CraftEntity nearestVillager(Player player)
	{
		CraftEntity nearest = null;
		double best = Double.MAX_VALUE;
		for (CraftEntity entity : world.getEntities())
		{
			Location a = entity.getLocation(), b = player.getLocation();
			double distance = Math.pow(a.getX() - b.getX(), 2) + Math.pow(a.getY() - b.getY(), 2) + Math.pow(a.getZ() - b.getZ(), 2);
			if (distance < best)
			{
				best = distance;
				nearest = entity;
			}
		}
		return nearest;
	}

	public static void main(String[] args) throws Exception
	{
		Server server = new Server(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;)
			try
			{
				server.run(line);
			} catch (Exception e)
			{
				e.printStackTrace(server.out);
			}
		server.stop();
	}
}
