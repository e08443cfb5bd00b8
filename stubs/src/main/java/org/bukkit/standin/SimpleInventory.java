// Minecraft server stand-in: an inventory
package org.bukkit.standin;

import java.util.HashMap;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class SimpleInventory implements PlayerInventory
{
    private final ItemStack[] items;
    private final String title;

    public SimpleInventory(int size, String title)
    {
        items = new ItemStack[size];
        this.title = title;
    }

    public int getSize()
    {
        return items.length;
    }

    public String getTitle()
    {
        return title;
    }

    public ItemStack getItem(int slot)
    {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item)
    {
        items[slot] = item;
    }

    /**
     * The held item is always slot 0 here, whereas Bukkit returns the selected hotbar slot.
     */
    public ItemStack getItemInHand()
    {
        return items[0];
    }

    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks)
    {
        return move(stacks, 1);
    }

    public HashMap<Integer, ItemStack> removeItem(ItemStack... stacks)
    {
        return move(stacks, -1);
    }

    private HashMap<Integer, ItemStack> move(ItemStack[] stacks, int sign)
    {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < stacks.length; i++)
        {
            ItemStack rest = stacks[i].clone();
            for (int slot = 0; slot < items.length * (sign > 0 ? 2 : 1) && rest.getAmount() > 0; slot++)
            {
                int index = slot % items.length;
                if (slot >= items.length && items[index] == null)
                {
                    items[index] = rest.clone();
                    items[index].setAmount(0);
                }
                if (rest.isSimilar(items[index]))
                {
                    // 64 is used for every item, where Bukkit uses each material's max stack size.
                    int moved = Math.min(rest.getAmount(), sign > 0 ? 64 - items[index].getAmount() : items[index].getAmount());
                    items[index].setAmount(items[index].getAmount() + sign * moved);
                    rest.setAmount(rest.getAmount() - moved);
                    if (items[index].getAmount() == 0)
                    {
                        items[index] = null;
                    }
                }
            }
            if (rest.getAmount() > 0)
            {
                left.put(i, rest);
            }
        }
        return left;
    }
}
