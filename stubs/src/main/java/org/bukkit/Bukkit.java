// Bukkit API stand-in
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.standin.SimpleInventory;
import org.bukkit.standin.SimpleServer;

public final class Bukkit
{
    public static SimpleServer server;

    /**
     * The owner is ignored here, whereas Bukkit keeps it as the inventory's holder.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title)
    {
        return new SimpleInventory(size, title);
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine)
    {
        return server.dispatchCommand(sender, commandLine);
    }

    public static ConsoleCommandSender getConsoleSender()
    {
        return server;
    }
}
