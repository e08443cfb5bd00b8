/*
 * Gives an operator one free scratch ticket: a paper item with the same name as the menu ticket
 * and the "skyscratch" lore line that the listener checks before it lets the item be played.
 */
package me.checksum.ss.cmds;

import com.google.common.collect.Lists;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MakeScratch implements CommandExecutor
{
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        if (!(sender instanceof Player))
        {
            return false;
        }
        Player player = (Player) sender;
        // Non-op players and non-player senders both get false and no item.
        if (player.isOp())
        {
            ItemStack scratchCard = new ItemStack(Material.PAPER);
            ItemMeta meta = scratchCard.getItemMeta();
            meta.setLore(Lists.newArrayList("skyscratch"));
            meta.setDisplayName("§6Scratch Ticket");
            scratchCard.setItemMeta(meta);
            player.getInventory().addItem(scratchCard);
            return true;
        }
        return false;
    }
}
