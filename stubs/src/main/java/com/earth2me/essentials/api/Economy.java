// Essentials stand-in
package com.earth2me.essentials.api;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Economy implements CommandExecutor
{
    /**
     * Balances live only in this static map keyed by player name, unlike Essentials, which keeps
     * them in its user data.
     */
    private static final Map<String, Double> balances = new HashMap<>();

    public static synchronized void setMoney(String name, double amount)
    {
        balances.put(name, amount);
    }

    public static synchronized double getMoney(String name) throws UserDoesNotExistException
    {
        if (!balances.containsKey(name))
        {
            throw new UserDoesNotExistException();
        }
        return balances.get(name);
    }

    public static boolean hasEnough(String name, double amount) throws UserDoesNotExistException
    {
        return getMoney(name) >= amount;
    }

    public static synchronized void subtract(String name, double amount) throws UserDoesNotExistException, NoLoanPermittedException
    {
        if (getMoney(name) < amount)
        {
            throw new NoLoanPermittedException();
        }
        setMoney(name, getMoney(name) - amount);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        try
        {
            if (!args[0].equals("give"))
            {
                throw new IllegalArgumentException(args[0]);
            }
            subtract(args[1], -Double.parseDouble(args[2]));
            sender.sendMessage(args[1] + " now has $" + getMoney(args[1]));
        }
        catch (Exception e)
        {
            sender.sendMessage("Usage: /eco give NAME AMOUNT (" + e + ")");
        }
        return true;
    }
}
