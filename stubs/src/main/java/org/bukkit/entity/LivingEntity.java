// Stand-in for Bukkit's LivingEntity: the name, health and effects the plugin gives a creature.
package org.bukkit.entity;

import org.bukkit.potion.PotionEffect;

public interface LivingEntity extends Entity
{
	void addPotionEffect(PotionEffect effect);

	String getCustomName();

	void setCustomName(String name);

	void setCustomNameVisible(boolean visible);

	void setMaxHealth(double health);

	void setHealth(double health);
}
