// Minecraft server stand-in: loads the plugin from plugin.yml, runs the console
package org.bukkit.standin;

import com.earth2me.essentials.api.Economy;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class SimpleServer implements Server, PluginManager, ConsoleCommandSender
{
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, SimplePlayer> players = new HashMap<>();
    private final Map<Method, Listener> handlers = new HashMap<>();
    private JavaPlugin plugin;

    public SimpleServer()
    {
        Bukkit.server = this;
        commands.put("eco", new PluginCommand(null));
        commands.get("eco").setExecutor(new Economy());
    }

    public void load() throws ReflectiveOperationException
    {
        // Only main, name and commands are read from plugin.yml; other keys, dependencies
        // included, are ignored.
        Map<String, Object> yml = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        for (Object name : ((Map<?, ?>) yml.get("commands")).keySet())
        {
            commands.put((String) name, new PluginCommand(plugin));
        }
        sendMessage("Enabling " + yml.get("name"));
        plugin.onEnable();
    }

    public void stop() throws InterruptedException
    {
        for (Thread task : BukkitRunnable.running)
        {
            task.join();
        }
        plugin.onDisable();
    }

    public SimplePlayer getPlayer(String name)
    {
        return players.get(name);
    }

    public void handle(String line)
    {
        String[] words = line.split(" ");
        SimplePlayer player = players.get(words[0]);
        if (words[0].equals("join"))
        {
            players.put(words[1], new SimplePlayer(words[1], line.endsWith(" op")));
            Economy.setMoney(words[1], 0);
        }
        else if (player == null || words.length < 2)
        {
            dispatchCommand(this, line);
        }
        else if (words[1].startsWith("/"))
        {
            dispatchCommand(player, line.substring(words[0].length() + 2));
        }
        else if (words[1].equals("click"))
        {
            callEvent(new InventoryClickEvent(player, player.getOpenInventory().getTopInventory(), Integer.parseInt(words[2])));
        }
        else if (words[1].equals("use"))
        {
            callEvent(new PlayerInteractEvent(player));
        }
        else
        {
            for (int slot = 0; slot < player.getInventory().getSize(); slot++)
            {
                ItemStack item = player.getInventory().getItem(slot);
                if (item != null)
                {
                    sendMessage(slot + ": " + item + " x" + item.getAmount());
                }
            }
        }
    }

    /**
     * Calls each registered handler whose first parameter accepts the event, in HashMap order with
     * no priorities, whereas Bukkit orders handlers by their priority.
     */
    public void callEvent(Object event)
    {
        handlers.forEach((method, listener) ->
        {
            try
            {
                if (method.getParameterTypes()[0].isInstance(event))
                {
                    method.invoke(listener, event);
                }
            }
            catch (ReflectiveOperationException e)
            {
                sendMessage("Error in " + method.getName() + ": " + e.getCause());
            }
        });
    }

    public void registerEvents(Listener listener, Plugin plugin)
    {
        // Only methods declared on the listener's own class are found, so inherited handlers are
        // skipped, while Bukkit also picks up public inherited ones.
        for (Method method : listener.getClass().getDeclaredMethods())
        {
            if (method.isAnnotationPresent(EventHandler.class))
            {
                method.setAccessible(true);
                handlers.put(method, listener);
            }
        }
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine)
    {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0]);
        try
        {
            return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
        catch (RuntimeException e)
        {
            sender.sendMessage(command == null ? "Unknown command: " + words[0] : "An internal error occurred: " + e);
            return false;
        }
    }

    public PluginCommand getPluginCommand(String name)
    {
        return commands.get(name);
    }

    public PluginManager getPluginManager()
    {
        return this;
    }

    public String getName()
    {
        return "CONSOLE";
    }

    public void sendMessage(String message)
    {
        System.out.println(message);
    }

    public static void main(String[] args) throws Exception
    {
        SimpleServer server = new SimpleServer();
        server.load();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line = in.readLine(); line != null; line = in.readLine())
        {
            server.handle(line.trim());
        }
        server.stop();
    }
}
