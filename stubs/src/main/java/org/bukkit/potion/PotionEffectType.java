// Stand-in for Bukkit's PotionEffectType: the effect the plugin gives its villager.
package org.bukkit.potion;

public enum PotionEffectType
{
	/**
	 * Only SLOW exists here; Bukkit defines many more effect types.
	 */
	SLOW
}
