// Stand-in for Vault's Economy: the wallet calls the plugin makes.
package net.milkbowl.vault.economy;

public interface Economy
{
	double getBalance(String player);

	/**
	 * Returns nothing here, unlike Vault, which returns an EconomyResponse.
	 */
	void withdrawPlayer(String player, double amount);

	void depositPlayer(String player, double amount);
}
