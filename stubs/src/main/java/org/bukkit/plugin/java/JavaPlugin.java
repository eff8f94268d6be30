// Stand-in for Bukkit's JavaPlugin: the data folder, config.yml and the calls the stand-in server makes.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds the data folder set through init, from which config.yml is lazily loaded and saved.
 */
public abstract class JavaPlugin
{
	private File dataFolder;
	private FileConfiguration config;

	public final void init(File dataFolder)
	{
		this.dataFolder = dataFolder;
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		return false;
	}

	public File getDataFolder()
	{
		return dataFolder;
	}

	public Server getServer()
	{
		return Bukkit.getServer();
	}

	public FileConfiguration getConfig()
	{
		// Loads only the file on disk, without the defaults from the jar's config.yml that
		// Bukkit's getConfig adds.
		if (config == null)
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		return config;
	}

	public void saveConfig()
	{
		try
		{
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public void saveDefaultConfig()
	{
		File file = new File(dataFolder, "config.yml");
		if (!file.exists())
			try (InputStream in = getClass().getResourceAsStream("/config.yml"))
			{
				dataFolder.mkdirs();
				Files.copy(in, file.toPath());
			} catch (IOException e)
			{
				e.printStackTrace();
			}
	}
}
