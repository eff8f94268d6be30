// Stand-in for Bukkit's CommandSender: whoever gets messages and types commands.
package org.bukkit.command;

public interface CommandSender
{
	String getName();

	void sendMessage(String message);
}
