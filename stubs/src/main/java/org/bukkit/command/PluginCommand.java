// Bukkit API stand-in
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command
{
    private final Plugin owner;
    private CommandExecutor executor;

    public PluginCommand(Plugin owner)
    {
        this.owner = owner;
    }

    public Plugin getPlugin()
    {
        return owner;
    }

    public void setExecutor(CommandExecutor executor)
    {
        this.executor = executor;
    }

    /**
     * No permission or plugin-enabled check is made here, unlike Bukkit's PluginCommand.
     */
    public boolean execute(CommandSender sender, String label, String[] args)
    {
        if (!executor.onCommand(sender, this, label, args))
        {
            sender.sendMessage("/" + label);
        }
        return true;
    }
}
