/*
 * Runs a bank for a Bukkit server: players move money between their Vault wallet and a stored
 * amount kept per player in data.yml. The stored amount sits under the key "Banco.<lowercased
 * name>.Depositos". Players reach the bank through a chest menu. Admins open that menu with
 * /bancocentral, and other players open it by right-clicking the villager that spawnarNpc names
 * "§6Bancário". invPrincipal builds the menu, and aoClicar reads the same config.yml slot and
 * amount keys to act on clicks. So a button's layout and behaviour always come from one shared set
 * of settings. Both methods reload data.yml on each call, and every change is saved straight away.
 */
package me.victor696.bancocentral;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Main extends JavaPlugin implements Listener
{
	/**
	 * Set by setupEconomy from the services registry. It stays null when Vault or an economy
	 * provider is missing. Every balance read and transfer in this class goes through it.
	 */
	private static Economy econ = null;
	public FileConfiguration myFileConfig = null;
	/**
	 * Points at data.yml in the plugin folder. Only onEnable uses it, to create the file; the
	 * other methods build their own File for the same path.
	 */
	public File myFile;
	public static Main getPlugin;
	
	Map<String, Integer> top = new HashMap<>();

	/**
	 * Enable order is data file, then listeners, then default config, then economy lookup.
	 * saveDefaultConfig writes config.yml only when it does not exist yet, so settings edited by
	 * the server are kept.
	 */
	public void onEnable()
	{
		// data.yml holds the per-player stored amounts. It is created empty here, with its folder,
		// so the later loads find a file.
		myFile = new File(getDataFolder(), "data.yml");
		getDataFolder().mkdirs();

		if (!(myFile.exists()))
			try
			{
				myFile.createNewFile();
			} catch (IOException e)
			{
				e.printStackTrace();
			}

		Bukkit.getPluginManager().registerEvents(this, this);
		
		// The menu, message and slot keys read throughout this class come from this config. A
		// missing message key makes getString return null, and the replaceAll call on it then
		// throws.
		saveDefaultConfig();

		setupEconomy();
	}

	public void onDisable()
	{

	}

	/**
	 * Only players get past the first check, since the menu and the NPC need a world and an
	 * inventory. A false return makes Bukkit show the command's usage text.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		if (!(sender instanceof Player))
		{
			sender.sendMessage("   §4* §cUse este comando apenas em jogo!");
			return false;
		}
		Player p = (Player) sender;
		
		if (command.getName().equalsIgnoreCase("bancocentral"))
		{
			// The permission gates every subcommand, including plain /bancocentral with no
			// arguments.
			if (!(p.hasPermission("bancocentral.admin")))
			{
				p.sendMessage(this.getConfig().getString("Mensagens.Sem_Permissao").replaceAll("&", "§"));
				return false;
			}
			if (args.length == 0)
			{
				p.openInventory(invPrincipal(p));
				return true;
			}
			// Only "spawnar" and "give" are recognised as a single argument. Anything else, or two
			// or more arguments, falls through to false.
			if (args.length == 1)
			{
				// The NPC's position is also written to config.yml by spawnarNpc before the
				// message is sent.
				if (args[0].equalsIgnoreCase("spawnar"))
				{
					spawnarNpc(p);
					p.sendMessage(this.getConfig().getString("Mensagens.Npc_Spawnado").replaceAll("&", "§"));
					return true;
				}
				// Hands out the gold sword whose display name aoBaterNPC checks for removal. The
				// two names must match.
				if (args[0].equalsIgnoreCase("give"))
				{
					ItemStack espada = new ItemStack(Material.GOLD_SWORD);
					ItemMeta espadam = espada.getItemMeta();
					espadam.setDisplayName("§6Removedora");
					espada.setItemMeta(espadam);
					p.getInventory().addItem(espada);
					return true;
				}
			}
		}
		return false;
	}
	
	// Disables the entity's AI through its NBT data
	public static void desativarIA(Entity e) {
		// The NMS handle is reached through CraftEntity, which ties this method to the v1_8_R3
		// server classes.
		net.minecraft.server.v1_8_R3.Entity nmsEntity = ((CraftEntity) e).getHandle();
		NBTTagCompound tag = nmsEntity.getNBTTag();
	    // If the entity has no stored tag, a new compound is used instead. This way the NoAI key
	    // always has a tag to be written into between the two calls on the handle.
	    if (tag == null) {
	      tag = new NBTTagCompound();
	    }
	    nmsEntity.c(tag);
	    tag.setInt("NoAI", 1);
	    nmsEntity.f(tag);
	}
	
	/**
	 * This is how ordinary players reach the bank. Any villager whose custom name is exactly
	 * "§6Bancário" opens the menu, whatever spawned it.
	 */
	@EventHandler
	public void onVillagerClick(PlayerInteractEntityEvent e)
	{
		if (e.getRightClicked() instanceof Villager) {
			Villager v = (Villager) e.getRightClicked();
			Player p = e.getPlayer();
			
			if ("§6Bancário".equals(v.getCustomName())) {
				e.getPlayer().closeInventory();
				// Cancelling stops the villager's own trade window, so only the bank menu opens.
				// The inventory is closed first so no other window stays open underneath.
				e.setCancelled(true);
				p.openInventory(invPrincipal(p));
			}
			
		}
	}
	
	
	/**
	 * This handler receives at-entity right clicks separately from onVillagerClick. When its check
	 * passes, it cancels the event and opens the same menu.
	 */
	@EventHandler
	public void aoClicarNPC(PlayerInteractAtEntityEvent e) 
	{
		if (e.getRightClicked() == null) 
		{
			return;
		}
		Player p = e.getPlayer();
		if (e.getRightClicked() instanceof Villager)
		{
			if (EntityType.VILLAGER.getName().equals("§6Bancário")) 
			{
				e.setCancelled(true);

			    p.closeInventory();
			    p.openInventory(invPrincipal(p));
			}
		}	
	}
	
	/**
	 * Applies to every villager hit by a player, not only the bank NPC. A named gold sword removes
	 * the villager. Any other gold sword lets the hit go through as normal. Any item that is not a
	 * gold sword cancels the damage and sends the Npc_Assassino message.
	 */
	@EventHandler
	public void aoBaterNPC(EntityDamageByEntityEvent e)
	{
		Entity entidade = e.getEntity();
		
		if ((e.getDamager() instanceof Player) && (entidade instanceof Villager)) 
		{
		    Player dmg = (Player) e.getDamager();
		    ItemStack item = dmg.getItemInHand();
		    if (item != null)
		    {	
		    	if (item.getType().equals(Material.GOLD_SWORD)) 
		    	{
		    		if (item.getItemMeta() != null)
		    		{
		    			// The name check ignores case, so "§6removedora" also counts. The sword
		    			// handed out by the give subcommand matches exactly.
		    			if ((item.getItemMeta().getDisplayName() != null)
		    				&&(item.getItemMeta().getDisplayName().equalsIgnoreCase("§6Removedora")))
		    			{
		    				entidade.remove();
					    	e.getDamager().sendMessage(this.getConfig().getString("Mensagens.Npc_Removido").replaceAll("&", "§"));
		    			}
		    			
		    		}	
		    	}
		    	else 
		    	{
			    	// Cancelling keeps the NPC alive, since spawnarNpc gives it only 10 health.
			    	e.setCancelled(true);
			    	e.getDamager().sendMessage(this.getConfig().getString("Mensagens.Npc_Assassino").replaceAll("&", "§"));
		    	}
		    }
		    
		}
	}
	
	
	/**
	 * The spawn point copies only the player's x, y and z, so the villager keeps its default
	 * facing rather than the player's yaw and pitch.
	 */
	public void spawnarNpc(Player p) 
	{
		World mundo = Bukkit.getWorld(p.getWorld().getName());
		
		Location localidade = new Location(mundo, p.getLocation().getX(), p.getLocation().getY(), p.getLocation().getZ());
		
		// The coordinates are saved to config.yml under NPC.Localidade and written to disk right
		// away. A second spawn overwrites them with the newest position.
		this.getConfig().set("NPC.Localidade.Mundo", p.getWorld().getName());
		this.getConfig().set("NPC.Localidade.X", p.getLocation().getX());
		this.getConfig().set("NPC.Localidade.Y", p.getLocation().getY());
		this.getConfig().set("NPC.Localidade.Z", p.getLocation().getZ());
		this.saveConfig();
		
		LivingEntity entidade = (LivingEntity) mundo.spawnCreature(localidade, EntityType.VILLAGER);
		// The slowness has a very long duration and a high amplifier. Together with the NoAI flag
		// set below, this keeps the villager in place.
		entidade.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 9999999, 999));
		// This exact name is what onVillagerClick matches on. Changing it here without changing it
		// there stops the NPC from opening the menu.
		entidade.setCustomName("§6Bancário");
		entidade.setCustomNameVisible(true);
		entidade.setMaxHealth(10);
		entidade.setHealth(10); 
		
		// NoAI is applied last, after the name and health are set on the living entity.
		desativarIA(entidade);
	}
	
	/**
	 * This handler sees every inventory click on the server. It only acts when the inventory title
	 * contains the configured Menu.Titulo. Because it uses contains, any other inventory whose
	 * title includes that text is treated as the bank menu too.
	 */
	@EventHandler
	public void aoClicar(InventoryClickEvent e) throws IOException 
	{
		// data.yml is reloaded on each click, so the stored amounts are always read fresh from
		// disk. Each change below is saved before the handler returns.
		File data_file = new File(getDataFolder(), "data.yml");
		YamlConfiguration configuration = YamlConfiguration.loadConfiguration(data_file);
		
		// Clicks on empty slots stop here, before the balance lookup and the menu logic.
		if (e.getCurrentItem() == null)
		{ 
			return;
		}	    	
		if (e.getCurrentItem().getType() == null)
		{ 
			return; 
		}
		if (e.getCurrentItem().getType().equals(Material.AIR))
		{
			return;
		}
		
		Player p = (Player) e.getWhoClicked();
		// This balance is read before the title check, so the economy is queried on every
		// non-empty click. It is used only by the Saldo button's @valor.
		double dinheiro = econ.getBalance(p.getName());
		if (e.getInventory().getName().contains(this.getConfig().getString("Menu.Titulo").replaceAll("&", "§"))) 
		{
			// Cancelling stops players from taking the button items out of the menu.
			e.setCancelled(true);
			// Slot numbers count in the clicked inventory, so a click in the player's own inventory
			// below the menu stops here and presses no button.
			if (e.getRawSlot() >= e.getInventory().getSize())
			{
				return;
			}
			
			// Each button is a separate if rather than else-if. If two buttons are set to the same
			// slot in config.yml, both actions run on one click.
			if (e.getSlot() == this.getConfig().getInt("Menu.Saldo.Slot"))
			{
				// @valor is the wallet balance and @conta is the stored amount, both shown as
				// doubles. For example, a stored int of 300 prints as "300.0" through
				// Double.toString.
				for (String linha: this.getConfig().getStringList("Mensagens.Viu_Valor")) 
				{
					p.sendMessage(linha.replaceAll("&", "§")
							   	 	   .replace("@>>", "»")
							   	 	   .replace("@valor", Double.toString(dinheiro))
							   	 	   .replace("@conta", Double.toString(configuration.getInt("Banco." + p.getName().toLowerCase() + ".Depositos"))));
				}
				p.closeInventory();
			}
			
			// The deposit buttons differ only in their config key. Each needs a wallet balance at
			// least equal to its Valor. For example, with a balance of 1000 and Valor 200, the
			// stored amount goes from 0 to 200 and the wallet drops to 800.
			if (e.getSlot() == this.getConfig().getInt("Menu.Depositos.Um.Slot"))
			{
				if (econ.getBalance(p.getName()) >= this.getConfig().getInt("Menu.Depositos.Um.Valor")) 
				{
					// getInt returns 0 for a player with no entry, so a first deposit starts from
					// zero. The lowercased name means "Steve" and "steve" share the key
					// "Banco.steve.Depositos".
					configuration.set("Banco." + p.getName().toLowerCase() + ".Depositos", configuration.getInt("Banco." + p.getName().toLowerCase() + ".Depositos") + this.getConfig().getInt("Menu.Depositos.Um.Valor"));
					configuration.save(data_file);
					p.closeInventory();
					// The stored amount is saved to disk before the wallet is charged.
					econ.withdrawPlayer(p.getName(), this.getConfig().getInt("Menu.Depositos.Um.Valor"));
					p.sendMessage(this.getConfig().getString("Mensagens.Sucesso_Depositou").replaceAll("&", "§").replace("@valor", Double.toString(this.getConfig().getInt("Menu.Depositos.Um.Valor"))));
				}
				else 
				{
					p.sendMessage(this.getConfig().getString("Mensagens.Falhou_aoDepositar").replaceAll("&", "§").replace("@valor", Double.toString(this.getConfig().getInt("Menu.Depositos.Um.Valor"))));
					p.closeInventory();
				}
			}	
			if (e.getSlot() == this.getConfig().getInt("Menu.Depositos.Dois.Slot"))
			{
				if (econ.getBalance(p.getName()) >= this.getConfig().getInt("Menu.Depositos.Dois.Valor")) 
				{
					configuration.set("Banco." + p.getName().toLowerCase() + ".Depositos", configuration.getInt("Banco." + p.getName().toLowerCase() + ".Depositos") + this.getConfig().getInt("Menu.Depositos.Dois.Valor"));
					configuration.save(data_file);
					p.closeInventory();
					econ.withdrawPlayer(p.getName(), this.getConfig().getInt("Menu.Depositos.Dois.Valor"));
					p.sendMessage(this.getConfig().getString("Mensagens.Sucesso_Depositou").replaceAll("&", "§").replace("@valor", Double.toString(this.getConfig().getInt("Menu.Depositos.Dois.Valor"))));
				}
				else 
				{
					p.sendMessage(this.getConfig().getString("Mensagens.Falhou_aoDepositar").replaceAll("&", "§").replace("@valor", Double.toString(this.getConfig().getInt("Menu.Depositos.Dois.Valor"))));
					p.closeInventory();
				}
			}	
			if (e.getSlot() == this.getConfig().getInt("Menu.Depositos.Tres.Slot"))
			{
				if (econ.getBalance(p.getName()) >= this.getConfig().getInt("Menu.Depositos.Tres.Valor")) 
				{
					configuration.set("Banco." + p.getName().toLowerCase() + ".Depositos", configuration.getInt("Banco." + p.getName().toLowerCase() + ".Depositos") + this.getConfig().getInt("Menu.Depositos.Tres.Valor"));
					configuration.save(data_file);
					p.closeInventory();
					econ.withdrawPlayer(p.getName(), this.getConfig().getInt("Menu.Depositos.Tres.Valor"));
					p.sendMessage(this.getConfig().getString("Mensagens.Sucesso_Depositou").replaceAll("&", "§").replace("@valor", Double.toString(this.getConfig().getInt("Menu.Depositos.Tres.Valor"))));
				}
				else 
				{
					p.sendMessage(this.getConfig().getString("Mensagens.Falhou_aoDepositar").replaceAll("&", "§").replace("@valor", Double.toString(this.getConfig().getInt("Menu.Depositos.Tres.Valor"))));
					p.closeInventory();
				}
			}	
			if (e.getSlot() == this.getConfig().getInt("Menu.Depositos.Quatro.Slot"))
			{
				if (econ.getBalance(p.getName()) >= this.getConfig().getInt("Menu.Depositos.Quatro.Valor")) 
				{
					configuration.set("Banco." + p.getName().toLowerCase() + ".Depositos", configuration.getInt("Banco." + p.getName().toLowerCase() + ".Depositos") + this.getConfig().getInt("Menu.Depositos.Quatro.Valor"));
					configuration.save(data_file);
					p.closeInventory();
					econ.withdrawPlayer(p.getName(), this.getConfig().getInt("Menu.Depositos.Quatro.Valor"));
					p.sendMessage(this.getConfig().getString("Mensagens.Sucesso_Depositou").replaceAll("&", "§").replace("@valor", Double.toString(this.getConfig().getInt("Menu.Depositos.Quatro.Valor"))));
				}
				else 
				{
					p.sendMessage(this.getConfig().getString("Mensagens.Falhou_aoDepositar").replaceAll("&", "§").replace("@valor", Double.toString(this.getConfig().getInt("Menu.Depositos.Quatro.Valor"))));
					p.closeInventory();
				}
			}	
			if (e.getSlot() == this.getConfig().getInt("Menu.Depositos.Cinco.Slot"))
			{
				if (econ.getBalance(p.getName()) >= this.getConfig().getInt("Menu.Depositos.Cinco.Valor")) 
				{
					configuration.set("Banco." + p.getName().toLowerCase() + ".Depositos", configuration.getInt("Banco." + p.getName().toLowerCase() + ".Depositos") + this.getConfig().getInt("Menu.Depositos.Cinco.Valor"));
					configuration.save(data_file);
					p.closeInventory();
					econ.withdrawPlayer(p.getName(), this.getConfig().getInt("Menu.Depositos.Cinco.Valor"));
					p.sendMessage(this.getConfig().getString("Mensagens.Sucesso_Depositou").replaceAll("&", "§").replace("@valor", Double.toString(this.getConfig().getInt("Menu.Depositos.Cinco.Valor"))));
				}
				else 
				{
					p.sendMessage(this.getConfig().getString("Mensagens.Falhou_aoDepositar").replaceAll("&", "§").replace("@valor", Double.toString(this.getConfig().getInt("Menu.Depositos.Cinco.Valor"))));
					p.closeInventory();
				}
			}
			
			// The withdrawal buttons check the stored amount instead of the wallet. For example,
			// with 500 stored and Valor 200, the stored amount becomes 300 and 200 is added to the
			// wallet. With 150 stored, the Falhou_aoSacar message is sent and nothing changes.
			if (e.getSlot() == this.getConfig().getInt("Menu.Saldos.Um.Slot"))
			{
				if (configuration.getInt("Banco." + p.getName().toLowerCase() + ".Depositos") >= this.getConfig().getInt("Menu.Saldos.Um.Valor")) 
				{
					configuration.set("Banco." + p.getName().toLowerCase() + ".Depositos", configuration.getInt("Banco." + p.getName().toLowerCase() + ".Depositos") - this.getConfig().getInt("Menu.Saldos.Um.Valor"));
					configuration.save(data_file);
					// Here the file is saved before the economy is credited, the same save-first
					// order the deposit buttons use.
					econ.depositPlayer(p.getName(), this.getConfig().getInt("Menu.Saldos.Um.Valor"));
					p.sendMessage(this.getConfig().getString("Mensagens.Sucesso_Sacou").replaceAll("&", "§").replace("@valor", Double.toString(this.getConfig().getInt("Menu.Saldos.Um.Valor"))));
					p.closeInventory();
				}
				else 
				{
					p.sendMessage(this.getConfig().getString("Mensagens.Falhou_aoSacar").replaceAll("&", "§").replace("@valor", Double.toString(this.getConfig().getInt("Menu.Saldos.Um.Valor"))));
					p.closeInventory();
				}
			}	
			if (e.getSlot() == this.getConfig().getInt("Menu.Saldos.Dois.Slot"))
			{
				if (configuration.getInt("Banco." + p.getName().toLowerCase() + ".Depositos") >= this.getConfig().getInt("Menu.Saldos.Dois.Valor")) 
				{
					configuration.set("Banco." + p.getName().toLowerCase() + ".Depositos", configuration.getInt("Banco." + p.getName().toLowerCase() + ".Depositos") - this.getConfig().getInt("Menu.Saldos.Dois.Valor"));
					configuration.save(data_file);
					econ.depositPlayer(p.getName(), this.getConfig().getInt("Menu.Saldos.Dois.Valor"));
					p.sendMessage(this.getConfig().getString("Mensagens.Sucesso_Sacou").replaceAll("&", "§").replace("@valor", Double.toString(this.getConfig().getInt("Menu.Saldos.Dois.Valor"))));
					p.closeInventory();
				}
				else 
				{
					p.sendMessage(this.getConfig().getString("Mensagens.Falhou_aoSacar").replaceAll("&", "§").replace("@valor", Double.toString(this.getConfig().getInt("Menu.Saldos.Dois.Valor"))));
					p.closeInventory();
				}
			}	
			if (e.getSlot() == this.getConfig().getInt("Menu.Saldos.Tres.Slot"))
			{
				if (configuration.getInt("Banco." + p.getName().toLowerCase() + ".Depositos") >= this.getConfig().getInt("Menu.Saldos.Tres.Valor")) 
				{
					configuration.set("Banco." + p.getName().toLowerCase() + ".Depositos", configuration.getInt("Banco." + p.getName().toLowerCase() + ".Depositos") - this.getConfig().getInt("Menu.Saldos.Tres.Valor"));
					configuration.save(data_file);
					econ.depositPlayer(p.getName(), this.getConfig().getInt("Menu.Saldos.Tres.Valor"));
					p.sendMessage(this.getConfig().getString("Mensagens.Sucesso_Sacou").replaceAll("&", "§").replace("@valor", Double.toString(this.getConfig().getInt("Menu.Saldos.Tres.Valor"))));
					p.closeInventory();
				}
				else 
				{
					p.sendMessage(this.getConfig().getString("Mensagens.Falhou_aoSacar").replaceAll("&", "§").replace("@valor", Double.toString(this.getConfig().getInt("Menu.Saldos.Tres.Valor"))));
					p.closeInventory();
				}
			}
			if (e.getSlot() == this.getConfig().getInt("Menu.Saldos.Quatro.Slot"))
			{
				if (configuration.getInt("Banco." + p.getName().toLowerCase() + ".Depositos") >= this.getConfig().getInt("Menu.Saldos.Quatro.Valor")) 
				{
					configuration.set("Banco." + p.getName().toLowerCase() + ".Depositos", configuration.getInt("Banco." + p.getName().toLowerCase() + ".Depositos") - this.getConfig().getInt("Menu.Saldos.Quatro.Valor"));
					configuration.save(data_file);
					econ.depositPlayer(p.getName(), this.getConfig().getInt("Menu.Saldos.Quatro.Valor"));
					p.sendMessage(this.getConfig().getString("Mensagens.Sucesso_Sacou").replaceAll("&", "§").replace("@valor", Double.toString(this.getConfig().getInt("Menu.Saldos.Quatro.Valor"))));
					p.closeInventory();
				}
				else 
				{
					p.sendMessage(this.getConfig().getString("Mensagens.Falhou_aoSacar").replaceAll("&", "§").replace("@valor", Double.toString(this.getConfig().getInt("Menu.Saldos.Quatro.Valor"))));
					p.closeInventory();
				}
			}
			if (e.getSlot() == this.getConfig().getInt("Menu.Saldos.Cinco.Slot"))
			{
				if (configuration.getInt("Banco." + p.getName().toLowerCase() + ".Depositos") >= this.getConfig().getInt("Menu.Saldos.Cinco.Valor")) 
				{
					configuration.set("Banco." + p.getName().toLowerCase() + ".Depositos", configuration.getInt("Banco." + p.getName().toLowerCase() + ".Depositos") - this.getConfig().getInt("Menu.Saldos.Cinco.Valor"));
					configuration.save(data_file);
					econ.depositPlayer(p.getName(), this.getConfig().getInt("Menu.Saldos.Cinco.Valor"));
					p.sendMessage(this.getConfig().getString("Mensagens.Sucesso_Sacou").replaceAll("&", "§").replace("@valor", Double.toString(this.getConfig().getInt("Menu.Saldos.Cinco.Valor"))));
					p.closeInventory();
				}
				else 
				{
					p.sendMessage(this.getConfig().getString("Mensagens.Falhou_aoSacar").replaceAll("&", "§").replace("@valor", Double.toString(this.getConfig().getInt("Menu.Saldos.Cinco.Valor"))));
					p.closeInventory();
				}
			}		
		}
	}
	
	/**
	 * Builds a new menu on every call, so the Saldo lore shows the current wallet and stored
	 * amounts. It also sends the Abriu_Menu message as a side effect, so every path that opens the
	 * menu sends it.
	 */
	public Inventory invPrincipal(Player p)
	{
		p.sendMessage(this.getConfig().getString("Mensagens.Abriu_Menu").replaceAll("&", "§"));
		File data_file = new File(getDataFolder(), "data.yml");
		YamlConfiguration configuration = YamlConfiguration.loadConfiguration(data_file);
				
		// Menu.Tamanho counts rows of nine. A value of 3 gives a 27-slot menu, and every
		// configured Slot must fall within that size.
		Inventory inv = Bukkit.createInventory(null, 9*this.getConfig().getInt("Menu.Tamanho"), this.getConfig().getString("Menu.Titulo").replaceAll("&", "§"));
				
		// Item types are looked up by numeric ID from config.yml, which the 1.8 API still accepts.
		ItemStack saldo = new ItemStack(Material.getMaterial(this.getConfig().getInt("Menu.Saldo.ID")));
		ItemMeta saldom = saldo.getItemMeta();
		saldom.setDisplayName(this.getConfig().getString("Menu.Saldo.Nome").replaceAll("&", "§").replace("@>>", "»"));
		ArrayList<String> saldo_lore = new ArrayList<>();
		// Only the Saldo item fills in @valor and @conta. The deposit and withdrawal items just
		// get colour codes and the "»" arrow. replace and replaceAll act the same on "&", since it
		// is not a regex special character.
		for (String saldo_lore_string : this.getConfig().getStringList("Menu.Saldo.Lore")) 
		{
		    saldo_lore.add(saldo_lore_string.replace("&", "§")
					      .replace("@>>", "»")
		   	 	  	  .replace("@valor", Double.toString(econ.getBalance(p.getName())))
		   	 	  	  .replace("@conta", Double.toString(configuration.getInt("Banco." + p.getName().toLowerCase() + ".Depositos"))));
		}
		saldom.setLore(saldo_lore);
		saldo.setItemMeta(saldom);
				
		ItemStack d1 = new ItemStack(Material.getMaterial(this.getConfig().getInt("Menu.Depositos.Um.ID")));
		ItemMeta d1m = d1.getItemMeta();
		d1m.setDisplayName(this.getConfig().getString("Menu.Depositos.Um.Nome").replaceAll("&", "§"));
		ArrayList<String> d1_lore = new ArrayList<>();
		for (String d1_lore_string : this.getConfig().getStringList("Menu.Depositos.Um.Lore")) 
		{
		    d1_lore.add(d1_lore_string.replace("&", "§").replace("@>>", "»"));
		}
		d1m.setLore(d1_lore);
		d1.setItemMeta(d1m);
				
		ItemStack d2 = new ItemStack(Material.getMaterial(this.getConfig().getInt("Menu.Depositos.Dois.ID")));
		ItemMeta d2m = d2.getItemMeta();
		d2m.setDisplayName(this.getConfig().getString("Menu.Depositos.Dois.Nome").replaceAll("&", "§"));
		ArrayList<String> d2_lore = new ArrayList<>();
		for (String d2_lore_string : this.getConfig().getStringList("Menu.Depositos.Dois.Lore")) 
		{
		    d2_lore.add(d2_lore_string.replace("&", "§").replace("@>>", "»"));
		}
		d2m.setLore(d2_lore);
		d2.setItemMeta(d2m);
				
		ItemStack d3 = new ItemStack(Material.getMaterial(this.getConfig().getInt("Menu.Depositos.Tres.ID")));
		ItemMeta d3m = d3.getItemMeta();
		d3m.setDisplayName(this.getConfig().getString("Menu.Depositos.Tres.Nome").replaceAll("&", "§"));
		ArrayList<String> d3_lore = new ArrayList<>();
		for (String d3_lore_string : this.getConfig().getStringList("Menu.Depositos.Tres.Lore")) 
		{
		    d3_lore.add(d3_lore_string.replace("&", "§").replace("@>>", "»"));
		}
		d3m.setLore(d3_lore);
		d3.setItemMeta(d3m);
				
		ItemStack d4 = new ItemStack(Material.getMaterial(this.getConfig().getInt("Menu.Depositos.Quatro.ID")));
		ItemMeta d4m = d4.getItemMeta();
		d4m.setDisplayName(this.getConfig().getString("Menu.Depositos.Quatro.Nome").replaceAll("&", "§"));
		ArrayList<String> d4_lore = new ArrayList<>();
		for (String d4_lore_string : this.getConfig().getStringList("Menu.Depositos.Quatro.Lore")) 
		{
		    d4_lore.add(d4_lore_string.replace("&", "§").replace("@>>", "»"));
		}
		d4m.setLore(d4_lore);
		d4.setItemMeta(d4m);
				
		ItemStack d5 = new ItemStack(Material.getMaterial(this.getConfig().getInt("Menu.Depositos.Cinco.ID")));
		ItemMeta d5m = d5.getItemMeta();
		d5m.setDisplayName(this.getConfig().getString("Menu.Depositos.Cinco.Nome").replaceAll("&", "§"));
		ArrayList<String> d5_lore = new ArrayList<>();
		for (String d5_lore_string : this.getConfig().getStringList("Menu.Depositos.Cinco.Lore")) 
		{
		    d5_lore.add(d5_lore_string.replace("&", "§").replace("@>>", "»"));
		}
		d5m.setLore(d5_lore);
		d5.setItemMeta(d5m);
				
		ItemStack s1 = new ItemStack(Material.getMaterial(this.getConfig().getInt("Menu.Saldos.Um.ID")));
		ItemMeta s1m = s1.getItemMeta();
		s1m.setDisplayName(this.getConfig().getString("Menu.Saldos.Um.Nome").replaceAll("&", "§"));
		ArrayList<String> s1_lore = new ArrayList<>();
		for (String s1_lore_string : this.getConfig().getStringList("Menu.Saldos.Um.Lore")) 
		{
		    s1_lore.add(s1_lore_string.replace("&", "§").replace("@>>", "»"));
		}
		s1m.setLore(s1_lore);
		s1.setItemMeta(s1m);
				
		ItemStack s2 = new ItemStack(Material.getMaterial(this.getConfig().getInt("Menu.Saldos.Dois.ID")));
		ItemMeta s2m = s2.getItemMeta();
		s2m.setDisplayName(this.getConfig().getString("Menu.Saldos.Dois.Nome").replaceAll("&", "§"));
		ArrayList<String> s2_lore = new ArrayList<>();
		for (String s2_lore_string : this.getConfig().getStringList("Menu.Saldos.Dois.Lore")) 
		{
		    s2_lore.add(s2_lore_string.replace("&", "§").replace("@>>", "»"));
		}
		s2m.setLore(s2_lore);
		s2.setItemMeta(s2m);
				
		ItemStack s3 = new ItemStack(Material.getMaterial(this.getConfig().getInt("Menu.Saldos.Tres.ID")));
		ItemMeta s3m = s3.getItemMeta();
		s3m.setDisplayName(this.getConfig().getString("Menu.Saldos.Tres.Nome").replaceAll("&", "§"));
		ArrayList<String> s3_lore = new ArrayList<>();
		for (String s3_lore_string : this.getConfig().getStringList("Menu.Saldos.Tres.Lore")) 
		{
		    s3_lore.add(s3_lore_string.replace("&", "§").replace("@>>", "»"));
		}
		s3m.setLore(s3_lore);
		s3.setItemMeta(s3m);
				
		ItemStack s4 = new ItemStack(Material.getMaterial(this.getConfig().getInt("Menu.Saldos.Quatro.ID")));
		ItemMeta s4m = s4.getItemMeta();
		s4m.setDisplayName(this.getConfig().getString("Menu.Saldos.Quatro.Nome").replaceAll("&", "§"));
		ArrayList<String> s4_lore = new ArrayList<>();
		for (String s4_lore_string : this.getConfig().getStringList("Menu.Saldos.Quatro.Lore")) 
		{
		    s4_lore.add(s4_lore_string.replace("&", "§").replace("@>>", "»"));
		}
		s4m.setLore(s4_lore);
		s4.setItemMeta(s4m);
				
		ItemStack s5 = new ItemStack(Material.getMaterial(this.getConfig().getInt("Menu.Saldos.Cinco.ID")));
		ItemMeta s5m = s5.getItemMeta();
		s5m.setDisplayName(this.getConfig().getString("Menu.Saldos.Cinco.Nome").replaceAll("&", "§"));
		ArrayList<String> s5_lore = new ArrayList<>();
		for (String s5_lore_string : this.getConfig().getStringList("Menu.Saldos.Cinco.Lore")) 
		{
		    s5_lore.add(s5_lore_string.replace("&", "§").replace("@>>", "»"));
		}
		s5m.setLore(s5_lore);
		s5.setItemMeta(s5m);
		
		// Items are placed in reverse order, with Saldo last. If two keys share a slot, the item
		// set later replaces the earlier one, so Saldo wins any clash.
		inv.setItem(this.getConfig().getInt("Menu.Saldos.Cinco.Slot"), s5);
		inv.setItem(this.getConfig().getInt("Menu.Saldos.Quatro.Slot"), s4);
		inv.setItem(this.getConfig().getInt("Menu.Saldos.Tres.Slot"), s3);
		inv.setItem(this.getConfig().getInt("Menu.Saldos.Dois.Slot"), s2);
		inv.setItem(this.getConfig().getInt("Menu.Saldos.Um.Slot"), s1);
		inv.setItem(this.getConfig().getInt("Menu.Depositos.Cinco.Slot"), d5);
		inv.setItem(this.getConfig().getInt("Menu.Depositos.Quatro.Slot"), d4);
		inv.setItem(this.getConfig().getInt("Menu.Depositos.Tres.Slot"), d3);
		inv.setItem(this.getConfig().getInt("Menu.Depositos.Dois.Slot"), d2);
		inv.setItem(this.getConfig().getInt("Menu.Depositos.Um.Slot"), d1);
		inv.setItem(this.getConfig().getInt("Menu.Saldo.Slot"), saldo);
		
		return inv;
	}
	
	/**
	 * Returns false when the Vault plugin is absent or no Economy service is registered. In both
	 * cases econ is left unset.
	 */
	public boolean setupEconomy() 
	{
		if (getServer().getPluginManager().getPlugin("Vault") == null) 
		{
			return false;
		}
		// The registration is the provider that some economy plugin registered with Bukkit's
		// services manager. Vault itself only supplies the Economy interface.
		RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
		if (rsp == null) 
		{
			return false;
		}
		econ = rsp.getProvider();
		if (econ != null)
			return true;
		else
			return false;
	}
}
