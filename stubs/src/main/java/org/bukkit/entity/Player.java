// Stand-in for a player on the stand-in server: place, op flag, inventory and the inventory open.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player implements Entity
{
	private final String name;
	private final Location location;
	private final boolean op;
	private final Inventory inventory = new Inventory(36, "Inventory");
	private Inventory open;

	public Player(String name, Location location, boolean op)
	{
		this.name = name;
		this.location = location;
		this.op = op;
	}

	public String getName()
	{
		return name;
	}

	public void sendMessage(String message)
	{
		Bukkit.getServer().out.println("[" + name + "] " + message);
	}

	public void remove()
	{
	}

	public Location getLocation()
	{
		return location;
	}

	public World getWorld()
	{
		return location.getWorld();
	}

	/**
	 * The permission name is ignored, so ops have every permission and others none; Bukkit checks
	 * the named permission.
	 */
	public boolean hasPermission(String permission)
	{
		return op;
	}

	public Inventory getInventory()
	{
		return inventory;
	}

	public Inventory getOpenInventory()
	{
		return open != null ? open : inventory;
	}

	public ItemStack getItemInHand()
	{
		return inventory.getItem(0) != null ? inventory.getItem(0) : new ItemStack(Material.AIR);
	}

	public void openInventory(Inventory inventory)
	{
		open = inventory;
		sendMessage("opens " + inventory);
	}

	public void closeInventory()
	{
		if (open != null)
			sendMessage("closes " + open.getName());
		open = null;
	}
}
