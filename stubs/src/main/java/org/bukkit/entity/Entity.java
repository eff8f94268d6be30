// Stand-in for Bukkit's Entity: what the plugin does to any entity.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Entity extends CommandSender
{
	void remove();
}
