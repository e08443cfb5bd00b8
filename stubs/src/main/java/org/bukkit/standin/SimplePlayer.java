// Minecraft server stand-in: a player
package org.bukkit.standin;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class SimplePlayer implements Player
{
    private final String name;
    private final boolean op;
    private final SimpleInventory inventory = new SimpleInventory(36, "Inventory");
    private InventoryView openInventory = new InventoryView(inventory);

    public SimplePlayer(String name, boolean op)
    {
        this.name = name;
        this.op = op;
    }

    public String getName()
    {
        return name;
    }

    public boolean isOp()
    {
        return op;
    }

    /**
     * Prints to System.out, prefixed with the name, instead of sending chat.
     */
    public void sendMessage(String message)
    {
        System.out.println("[" + name + "] " + message);
    }

    public Location getLocation()
    {
        return new Location();
    }

    /**
     * Writes a text line instead of playing a sound.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch)
    {
        sendMessage("(sound " + sound + ")");
    }

    public PlayerInventory getInventory()
    {
        return inventory;
    }

    public ItemStack getItemInHand()
    {
        return inventory.getItemInHand();
    }

    public InventoryView openInventory(Inventory inventory)
    {
        sendMessage("(opens " + inventory.getTitle() + ")");
        openInventory = new InventoryView(inventory);
        return openInventory;
    }

    public InventoryView getOpenInventory()
    {
        return openInventory;
    }
}
