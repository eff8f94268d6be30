// Stand-in for CraftBukkit's entity: a villager spawned in a world, with its name, health, effects and NMS handle.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Villager;
import org.bukkit.potion.PotionEffect;

public class CraftEntity implements Villager
{
	private final Location location;
	private final EntityType type;
	private final net.minecraft.server.v1_8_R3.Entity handle = new net.minecraft.server.v1_8_R3.Entity();
	private final List<PotionEffect> effects = new ArrayList<>();
	private String customName;
	private boolean customNameVisible;
	private double health = 20, maxHealth = 20;

	public CraftEntity(Location location, EntityType type)
	{
		this.location = location;
		this.type = type;
	}

	public net.minecraft.server.v1_8_R3.Entity getHandle()
	{
		return handle;
	}

	public Location getLocation()
	{
		return location;
	}

	public String getName()
	{
		return type.getName();
	}

	public void sendMessage(String message)
	{
	}

	public void remove()
	{
		location.getWorld().getEntities().remove(this);
	}

	public void addPotionEffect(PotionEffect effect)
	{
		effects.add(effect);
	}

	public String getCustomName()
	{
		return customName;
	}

	public void setCustomName(String name)
	{
		customName = name;
	}

	public void setCustomNameVisible(boolean visible)
	{
		customNameVisible = visible;
	}

	public void setMaxHealth(double health)
	{
		maxHealth = health;
	}

	/**
	 * No range check here; Bukkit throws IllegalArgumentException for health below 0 or above the
	 * max health.
	 */
	public void setHealth(double health)
	{
		this.health = health;
	}

	public String toString()
	{
		return type + " \"" + customName + "\" shown=" + customNameVisible + " health=" + health + "/" + maxHealth
				+ " effects=" + effects + " NoAI=" + handle.noAI + " at " + location;
	}
}
