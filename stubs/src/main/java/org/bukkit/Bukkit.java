// Stand-in for Bukkit's static entry point: hands on to the running stand-in server.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit
{
	static Server server;

	public static Server getServer()
	{
		return server;
	}

	public static PluginManager getPluginManager()
	{
		return server.getPluginManager();
	}

	public static World getWorld(String name)
	{
		return server.getWorld(name);
	}

	/**
	 * The holder is ignored and any size is taken, while Bukkit requires a multiple of 9.
	 */
	public static Inventory createInventory(Object holder, int size, String title)
	{
		return new Inventory(size, title);
	}
}
