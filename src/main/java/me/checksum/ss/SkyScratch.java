/*
 * Sets the plugin up on enable: it stores the running instance in a static field, registers the
 * ticket listener, binds the two commands and builds one shared nine-slot menu whose first slot
 * shows a paper ticket. The menu and the item builder are static, so the command and listener
 * classes reach them without a plugin reference.
 */
package me.checksum.ss;

import java.util.Arrays;

import me.checksum.ss.cmds.LottoMenuOpener;
import me.checksum.ss.cmds.MakeScratch;
import me.checksum.ss.events.ScratchListener;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class SkyScratch extends JavaPlugin
{

    private static SkyScratch plugin = null;
    public static Inventory lottoMenu;

    public void onEnable()
    {
        // This must come before the listener is constructed on the next line, because
        // ScratchListener copies getInstance() into a static field when its class is first
        // initialised.
        plugin = this;
        getServer().getPluginManager().registerEvents(new ScratchListener(), this);
        getCommand("gimmielotto").setExecutor(new MakeScratch());
        getCommand("lotto").setExecutor(new LottoMenuOpener());
        create_invs();
    }

    public void onDisable()
    {

    }

    public static SkyScratch getInstance()
    {
        return plugin;
    }

    void create_invs()
    {
        // The price in this title has to match the 500 that ScratchListener.onClick charges.
        lottoMenu = Bukkit.createInventory(null, 9, "§2§lSkyHype Lotto - §c$500");

        lottoMenu.setItem(0, byteItem(Material.PAPER, 1, 0, "§6Scratch Ticket", "skyscratch"));


    }

    /**
     * The lore becomes a single line; for the menu ticket that line is "skyscratch", the marker
     * the listener reads from lore index 0.
     */
    public static ItemStack byteItem(Material material, int amount, int data, String displayname, String lore)
    {
        ItemStack item = new ItemStack(material, amount, (short) data);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(displayname);
        meta.setLore(Arrays.asList(lore));
        item.setItemMeta(meta);
        return item;
    }

}
