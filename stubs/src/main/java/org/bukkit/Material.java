// Stand-in for Bukkit's Material: the items the plugin and its config.yml use, with their 1.8 ids.
package org.bukkit;

public enum Material
{
	AIR(0), DIAMOND(264), GOLD_INGOT(266), GOLD_SWORD(283), EMERALD(388);

	private final int id;

	Material(int id)
	{
		this.id = id;
	}

	public static Material getMaterial(int id)
	{
		for (Material material : values())
			if (material.id == id)
				return material;
		return null;
	}
}
