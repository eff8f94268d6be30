// Stand-in for an economy plugin behind Vault: each player's wallet kept in memory.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

public class MemoryEconomy implements Economy
{
	private final Map<String, Double> wallets = new HashMap<>();

	public double getBalance(String player)
	{
		return wallets.getOrDefault(player, 0.0);
	}

	public void withdrawPlayer(String player, double amount)
	{
		depositPlayer(player, -amount);
	}

	public void depositPlayer(String player, double amount)
	{
		wallets.put(player, getBalance(player) + amount);
	}
}
