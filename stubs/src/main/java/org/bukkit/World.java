// Stand-in for Bukkit's World: a name and the creatures spawned in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World
{
	private final String name;
	private final List<CraftEntity> entities = new ArrayList<>();

	public World(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * The live list, which remove() edits; Bukkit returns a copy.
	 */
	public List<CraftEntity> getEntities()
	{
		return entities;
	}

	public Entity spawnCreature(Location location, EntityType type)
	{
		CraftEntity entity = new CraftEntity(location, type);
		entities.add(entity);
		return entity;
	}
}
