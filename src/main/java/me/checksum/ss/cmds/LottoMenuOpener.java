/*
 * Opens the one shared lotto menu for a player running the command; non-player senders get false,
 * so the server prints the command's usage.
 */
package me.checksum.ss.cmds;

import me.checksum.ss.SkyScratch;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class LottoMenuOpener implements CommandExecutor
{
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        if (!(sender instanceof Player))
        {
            return false;
        }
        Player player = (Player) sender;
        // Every player opens this same Inventory object, which is what ScratchListener.onClick
        // compares against.
        player.openInventory(SkyScratch.lottoMenu);
        return true;
    }
}
