package me.victor696.bancocentral;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest
{
	/**
	 * The five button amounts in slot order; they add up to 1660, the wallet the deposit test
	 * starts with.
	 */
	private static final int[] VALORES = { 10, 50, 100, 500, 1000 };
	/**
	 * What the log shows when Ana's menu closes after a click.
	 */
	private static final String FECHA = "[Ana] closes §8Banco Central\n";

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();
	/**
	 * Collects every line printed by the server, players and console, in UTF-8 so the § colour
	 * codes survive.
	 */
	private final ByteArrayOutputStream saida = new ByteArrayOutputStream();
	private Server servidor;

	@Before
	public void ligar() throws Exception
	{
		// Builds a new server on the same folder each time, so depositosGuardamNoDataYml can call
		// ligar again to restart while keeping the plugin's files.
		servidor = new Server(pasta.getRoot(), new PrintStream(saida, true, "UTF-8"));
		servidor.load(new File("target/classes"));
	}

	private String rodar(String... acoes) throws Exception
	{
		// Cleared first, so each call returns only what its own actions printed.
		saida.reset();
		for (String acao : acoes)
			servidor.run(acao);
		return saida.toString("UTF-8");
	}

	private String clicar(String jogador, int slot) throws Exception
	{
		// The menu is opened in a separate rodar so its lines are dropped and only the click's
		// output comes back.
		rodar(jogador + " /bancocentral");
		return rodar(jogador + " click " + slot);
	}

	private YamlConfiguration arquivo(String nome)
	{
		return YamlConfiguration.loadConfiguration(new File(pasta.getRoot(), "plugins/BancoCentral/" + nome));
	}

	@Test
	public void habilitaEscrevendoConfigEData() throws Exception
	{
		// Nothing has reset saida since ligar, so only the enabling line is there.
		assertEquals("Enabling BancoCentral v1.0\n", saida.toString("UTF-8"));
		File dados = new File(pasta.getRoot(), "plugins/BancoCentral");
		assertArrayEquals(Files.readAllBytes(new File("target/classes/config.yml").toPath()), Files.readAllBytes(new File(dados, "config.yml").toPath()));
		assertTrue(new File(dados, "data.yml").isFile());
	}

	@Test
	public void comandoAbreMenuSoParaAdminEmJogo() throws Exception
	{
		String menu = rodar("join Ana 500 10 64 -20 op", "Ana /bancocentral");
		assertTrue(menu.startsWith("Ana joined\n[Ana] §aVocê abriu o banco.\n[Ana] opens §8Banco Central (27 slots)\n"));
		assertTrue(menu.contains("\n  13 GOLD_INGOT §6» Seu saldo [§7Carteira: §f500.0, §7Banco: §f0.0]\n"));
		for (int i = 0; i < 5; i++)
		{
			// Deposit button i sits at slot 2 + i and withdraw button i at slot 20 + i, for i from
			// 0 to 4.
			assertTrue(menu.contains("\n  " + (2 + i) + " EMERALD §aDepositar " + VALORES[i] + " [§7» Clique para guardar " + VALORES[i] + " no banco.]\n"));
			assertTrue(menu.contains("\n  " + (20 + i) + " DIAMOND §bSacar " + VALORES[i] + " [§7» Clique para tirar " + VALORES[i] + " do banco.]\n"));
		}
		rodar("join Bruno 0 0 64 0");
		// Bruno joined without op and is refused; the console is refused for not being in game.
		assertEquals("[Bruno] §cVocê não tem permissão para isso.\n", rodar("Bruno /bancocentral"));
		assertEquals("[console]    §4* §cUse este comando apenas em jogo!\n", rodar("console /bancocentral"));
	}

	@Test
	public void spawnarGuardaLocalECriaBancario() throws Exception
	{
		rodar("join Ana 500 10 64 -20 op");
		assertEquals("[Ana] §aBancário spawnado na sua posição.\n", rodar("Ana /bancocentral spawnar"));
		// The banker stands at Ana's exact position (10, 64, -20) with its name shown, 10 of 10
		// health, the SLOW effect and NoAI set.
		assertEquals("VILLAGER \"§6Bancário\" shown=true health=10.0/10.0 effects=[SLOW 9999999 999] NoAI=true at world 10.0 64.0 -20.0\n", rodar("look"));
		assertEquals("world", arquivo("config.yml").getString("NPC.Localidade.Mundo"));
		assertEquals(-20, arquivo("config.yml").getInt("NPC.Localidade.Z"));
		// A second spawnar overwrites the stored spot with Bruno's position and leaves
		// Menu.Titulo, kept with & codes, as it was.
		rodar("join Bruno 0 30 70 5 op", "Bruno /bancocentral spawnar");
		YamlConfiguration config = arquivo("config.yml");
		assertArrayEquals(new int[] { 30, 70, 5 }, new int[] { config.getInt("NPC.Localidade.X"), config.getInt("NPC.Localidade.Y"), config.getInt("NPC.Localidade.Z") });
		assertEquals("&8Banco Central", config.getString("Menu.Titulo"));
	}

	@Test
	public void giveDaEspadaRemovedora() throws Exception
	{
		rodar("join Ana 500 10 64 -20 op", "Ana /bancocentral give");
		ItemStack espada = servidor.getPlayer("Ana").getItemInHand();
		assertEquals(Material.GOLD_SWORD, espada.getType());
		assertEquals("§6Removedora", espada.getItemMeta().getDisplayName());
	}

	@Test
	public void cliqueNoBancarioAbreMenuSemOp() throws Exception
	{
		// Bruno is not op and stands 2 blocks from the banker along X; his first rightclick leaves
		// a menu open, so the second one's output begins with that menu closing.
		rodar("join Ana 500 10 64 -20 op", "Ana /bancocentral spawnar", "join Bruno 50 12 64 -20", "Bruno rightclick");
		assertTrue(rodar("Bruno rightclick").startsWith("[Bruno] closes §8Banco Central\n[Bruno] §aVocê abriu o banco.\n[Bruno] opens §8Banco Central (27 slots)\n"));
		Player bruno = servidor.getPlayer("Bruno");
		// Firing the event straight at the banker, world entity 0, shows the plugin marks it
		// cancelled.
		assertTrue(servidor.getPluginManager().callEvent(new PlayerInteractEntityEvent(bruno, servidor.getWorld("world").getEntities().get(0))).isCancelled());
		((LivingEntity) servidor.getWorld("world").spawnCreature(bruno.getLocation(), EntityType.VILLAGER)).setCustomName("§6Outro");
		assertEquals("", rodar("Bruno rightclick"));
	}

	@Test
	public void baterNoAldeao() throws Exception
	{
		rodar("join Ana 500 10 64 -20 op", "Ana /bancocentral spawnar");
		String bancario = rodar("look");
		// Expected for any hit on the banker while not holding the Removedora.
		String assassino = "[Ana] §cVocê não pode atacar o bancário!\nAna hits, cancelled: true\n";
		assertEquals(assassino, rodar("Ana hit"));
		Player ana = servidor.getPlayer("Ana");
		ana.getInventory().setItem(0, new ItemStack(Material.DIAMOND));
		assertEquals(assassino, rodar("Ana hit"));
		ItemStack outra = new ItemStack(Material.GOLD_SWORD);
		ItemMeta nome = outra.getItemMeta();
		nome.setDisplayName("§6Outra");
		outra.setItemMeta(nome);
		ana.getInventory().setItem(0, outra);
		// A gold sword with another name: the hit is not cancelled, yet the banker stays, as look
		// shows.
		assertEquals("Ana hits, cancelled: false\n", rodar("Ana hit"));
		assertEquals(bancario, rodar("look"));
		// Slot 0, the hand in this server, is emptied so the sword from give can land there.
		ana.getInventory().setItem(0, null);
		assertEquals("[Ana] §aBancário removido.\nAna hits, cancelled: false\n", rodar("Ana /bancocentral give", "Ana hit"));
		assertEquals("", rodar("look"));
	}

	@Test
	public void botaoSaldoMostraCarteiraEConta() throws Exception
	{
		rodar("join Ana 500 10 64 -20 op", "Ana /bancocentral", "Ana click 4");
		// Slot 4 deposits 100 of the 500, leaving 400 in the wallet and 100 in the bank.
		assertEquals("[Ana] §6» Carteira: §f400.0\n[Ana] §6» Banco: §f100.0\n" + FECHA, clicar("Ana", 13));
	}

	@Test
	public void depositosGuardamNoDataYml() throws Exception
	{
		// Ana holds exactly what the five deposits need; Bruno holds 0, so every attempt of his
		// fails.
		rodar("join Ana 1660 10 64 -20 op", "join Bruno 0 12 64 -20 op");
		int guardado = 0;
		for (int i = 0; i < 5; i++)
		{
			assertEquals("[Bruno] §cVocê não tem §f" + VALORES[i] + ".0 §cna carteira.\n[Bruno] closes §8Banco Central\n", clicar("Bruno", 2 + i));
			assertEquals(FECHA + "[Ana] §aVocê depositou §f" + VALORES[i] + ".0 §ano banco.\n", clicar("Ana", 2 + i));
			guardado += VALORES[i];
			// Stored under the lowercased name, growing 10, 60, 160, 660, 1660.
			assertEquals(guardado, arquivo("data.yml").getInt("Banco.ana.Depositos"));
		}
		assertEquals("[Bruno] §6» Carteira: §f0.0\n[Bruno] §6» Banco: §f0.0\n[Bruno] closes §8Banco Central\n", clicar("Bruno", 13));
		// The restarted server's economy starts empty, so only data.yml carries the 1660 across.
		servidor.stop();
		ligar();
		rodar("join Ana 0 10 64 -20 op");
		assertEquals("[Ana] §6» Carteira: §f0.0\n[Ana] §6» Banco: §f1660.0\n" + FECHA, clicar("Ana", 13));
	}

	@Test
	public void saquesTiramDoDataYml() throws Exception
	{
		// Read first so the save keeps what the plugin already wrote; the file is written before
		// either player joins.
		YamlConfiguration dados = arquivo("data.yml");
		dados.set("Banco.ana.Depositos", 1660);
		dados.save(new File(pasta.getRoot(), "plugins/BancoCentral/data.yml"));
		rodar("join Ana 0 10 64 -20 op", "join Bruno 0 12 64 -20 op");
		// After each withdrawal: 1650, 1600, 1500, 1000, then 0.
		int guardado = 1660;
		for (int i = 0; i < 5; i++)
		{
			assertEquals("[Bruno] §cVocê não tem §f" + VALORES[i] + ".0 §cguardado no banco.\n[Bruno] closes §8Banco Central\n", clicar("Bruno", 20 + i));
			assertEquals("[Ana] §aVocê sacou §f" + VALORES[i] + ".0 §ado banco.\n" + FECHA, clicar("Ana", 20 + i));
			guardado -= VALORES[i];
			assertEquals(guardado, arquivo("data.yml").getInt("Banco.ana.Depositos"));
		}
		assertEquals("[Ana] §6» Carteira: §f1660.0\n[Ana] §6» Banco: §f0.0\n" + FECHA, clicar("Ana", 13));
		assertEquals("[Bruno] §6» Carteira: §f0.0\n[Bruno] §6» Banco: §f0.0\n[Bruno] closes §8Banco Central\n", clicar("Bruno", 13));
	}

	@Test
	public void outrosCliquesNaoFazemNada() throws Exception
	{
		rodar("join Ana 500 10 64 -20 op", "Ana /bancocentral give", "Ana /bancocentral");
		// A click on slot 0 of the open menu prints nothing.
		assertEquals("", rodar("Ana click 0"));
		Player ana = servidor.getPlayer("Ana");
		ana.getInventory().setItem(4, new ItemStack(Material.EMERALD));
		// Raw slot 58 lies past the 27-slot menu, so it maps to the player's slot (58 - 27 + 9) %
		// 36 = 4, the emerald just placed; it does nothing even though the deposit buttons are
		// emeralds too.
		assertEquals("", rodar("Ana click 58"));
		// Clicks in the open menu are cancelled, while a click whose inventory is the player's own
		// is not.
		assertTrue(servidor.getPluginManager().callEvent(new InventoryClickEvent(ana, ana.getOpenInventory(), 13)).isCancelled());
		assertFalse(servidor.getPluginManager().callEvent(new InventoryClickEvent(ana, ana.getInventory(), 0)).isCancelled());
	}
}
