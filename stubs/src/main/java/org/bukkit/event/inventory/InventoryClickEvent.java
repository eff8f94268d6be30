// Stand-in for Bukkit's InventoryClickEvent: a player's click on a slot of an inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event
{
	private final Player player;
	private final Inventory inventory;
	private final int slot;

	public InventoryClickEvent(Player player, Inventory inventory, int slot)
	{
		this.player = player;
		this.inventory = inventory;
		this.slot = slot;
	}

	public Player getWhoClicked()
	{
		return player;
	}

	public Inventory getInventory()
	{
		return inventory;
	}

	public int getSlot()
	{
		return slot;
	}

	public ItemStack getCurrentItem()
	{
		return inventory.getItem(slot);
	}
}
