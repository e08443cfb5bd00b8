// Bukkit API stand-in
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
    public Server getServer()
    {
        return Bukkit.server;
    }

    public PluginCommand getCommand(String name)
    {
        // Unlike Bukkit, this stub neither lowercases the name nor retries with the plugin-name
        // prefix before checking ownership.
        PluginCommand command = Bukkit.server.getPluginCommand(name);
        return command != null && command.getPlugin() == this ? command : null;
    }
}
