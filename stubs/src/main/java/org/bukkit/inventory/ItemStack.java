// Bukkit API stand-in
package org.bukkit.inventory;

import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
{
    private final Material type;
    private final short damage;
    private int amount;
    private String displayName;
    private List<String> lore;

    public ItemStack(Material type)
    {
        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage)
    {
        this.type = type;
        this.amount = amount;
        this.damage = damage;
    }

    public int getAmount()
    {
        return amount;
    }

    public void setAmount(int amount)
    {
        this.amount = amount;
    }

    public ItemMeta getItemMeta()
    {
        return new ItemMeta()
        {
            private String name = displayName;
            private List<String> text = lore;

            public String getDisplayName()
            {
                return name;
            }

            public void setDisplayName(String name)
            {
                this.name = name;
            }

            public List<String> getLore()
            {
                return text;
            }

            public void setLore(List<String> lore)
            {
                text = lore;
            }
        };
    }

    public boolean setItemMeta(ItemMeta meta)
    {
        displayName = meta.getDisplayName();
        lore = meta.getLore();
        return true;
    }

    public boolean isSimilar(ItemStack other)
    {
        return other != null && type == other.type && damage == other.damage
                && Objects.equals(displayName, other.displayName) && Objects.equals(lore, other.lore);
    }

    @Override
    public ItemStack clone()
    {
        ItemStack copy = new ItemStack(type, amount, damage);
        copy.setItemMeta(getItemMeta());
        return copy;
    }

    /**
     * Gives the display name or type name, unlike Bukkit's ItemStack{TYPE x N} form.
     */
    @Override
    public String toString()
    {
        return displayName == null ? type.name() : displayName;
    }
}
