// Stand-in for Bukkit's EntityType: the creature the plugin spawns, with its name.
package org.bukkit.entity;

public enum EntityType
{
	VILLAGER("Villager");

	private final String name;

	EntityType(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
