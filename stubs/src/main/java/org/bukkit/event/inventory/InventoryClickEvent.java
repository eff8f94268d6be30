// Stand-in for Bukkit's InventoryClickEvent: a player's click on a raw slot of the open inventory, then of their own.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event
{
	private final Player player;
	private final Inventory inventory;
	private final int rawSlot;

	public InventoryClickEvent(Player player, Inventory inventory, int rawSlot)
	{
		this.player = player;
		this.inventory = inventory;
		this.rawSlot = rawSlot;
	}

	public Player getWhoClicked()
	{
		return player;
	}

	public Inventory getInventory()
	{
		return inventory;
	}

	public int getRawSlot()
	{
		return rawSlot;
	}

	public int getSlot()
	{
		return rawSlot < inventory.getSize() ? rawSlot : (rawSlot - inventory.getSize() + 9) % 36;
	}

	public ItemStack getCurrentItem()
	{
		return (rawSlot < inventory.getSize() ? inventory : player.getInventory()).getItem(getSlot());
	}
}
