// Stand-in for Bukkit's Inventory: a title and its slots.
package org.bukkit.inventory;

public class Inventory
{
	private final String name;
	private final ItemStack[] items;

	public Inventory(int size, String name)
	{
		this.name = name;
		items = new ItemStack[size];
	}

	public String getName()
	{
		return name;
	}

	public int getSize()
	{
		return items.length;
	}

	public ItemStack getItem(int slot)
	{
		return items[slot];
	}

	public void setItem(int slot, ItemStack item)
	{
		items[slot] = item;
	}

	/**
	 * Takes the first empty slot without stacking; Bukkit stacks items and returns what does not
	 * fit.
	 */
	public void addItem(ItemStack item)
	{
		for (int slot = 0; slot < items.length; slot++)
			if (items[slot] == null)
			{
				items[slot] = item;
				return;
			}
	}

	public String toString()
	{
		StringBuilder text = new StringBuilder(name + " (" + items.length + " slots)");
		for (int slot = 0; slot < items.length; slot++)
			if (items[slot] != null)
				text.append("\n  ").append(slot).append(' ').append(items[slot]);
		return text.toString();
	}
}
