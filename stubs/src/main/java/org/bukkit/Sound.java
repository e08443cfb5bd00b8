// Bukkit API stand-in
package org.bukkit;

public enum Sound
{
    ANVIL_BREAK, CAT_MEOW, ITEM_PICKUP, LEVEL_UP
}
