/*
 * Handles both buying and playing scratch tickets. A click on the ticket slot of the shared lotto
 * menu charges 500 through the Essentials economy and gives the player a ticket item; every other
 * click in that menu is cancelled and does nothing else. Any interaction while holding an item
 * whose first lore line is "skyscratch" takes one ticket from the held stack and starts a task off
 * the main thread. That task counts down five seconds and then pays a random amount through a
 * console "eco give" command. The marker, the name and the price also appear literally in
 * SkyScratch and MakeScratch, so all copies have to change together.
 */
package me.checksum.ss.events;

import com.earth2me.essentials.api.Economy;
import com.earth2me.essentials.api.NoLoanPermittedException;
import com.earth2me.essentials.api.UserDoesNotExistException;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Random;

import me.checksum.ss.SkyScratch;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class ScratchListener implements Listener
{
    /**
     * This is set when the class is first initialised, which is the listener construction in
     * SkyScratch.onEnable after the instance has been stored; it is the owner passed to the
     * scheduler below.
     */
    private static SkyScratch plugin = SkyScratch.getInstance();

    ArrayList<Player> tempPlayers = new ArrayList<>();

    /**
     * Returns a uniform whole number from min to max inclusive, with the maximum as the first
     * argument: genRand(50, 0) calls nextInt(51) and gives 0 to 50. A new Random is made on each
     * call.
     */
    int genRand(int max, int min)
    {
        Random genRandom = new Random();
        return genRandom.nextInt((max - min) + 1) + min;
    }

    /**
     * Only clicks in the shared menu matter, matched by equals against SkyScratch.lottoMenu. The
     * whole click is cancelled so the displayed ticket can never be taken out; the player instead
     * receives a newly built item. The declared Essentials exceptions propagate out of the
     * handler.
     */
    @EventHandler
    void onClick(InventoryClickEvent event) throws UserDoesNotExistException, NoLoanPermittedException
    {
        // The handler runs for every inventory click on the server, so this cast happens before
        // the menu test.
        Player player = (Player) event.getWhoClicked();
        if (event.getInventory().equals(SkyScratch.lottoMenu))
        {

            event.setCancelled(true);

            // raw slot 0 is the ticket slot of the menu, not the player's own inventory
            if (event.getRawSlot() == 0)
            {
                // The balance is checked before anything is subtracted, so a player with less than
                // 500 is never charged; this 500 is the price shown in the menu title.
                if(Economy.hasEnough(player.getName(), 500.0))
                {
                    Economy.subtract(player.getName(), 500.0);
                    player.sendMessage("§a[§2§lSkyLotto§a] §c500 §btaken from your account!");
                    player.playSound(player.getLocation(), Sound.LEVEL_UP, 40F, 20F);

                    ItemStack scratchCard = new ItemStack(Material.PAPER);
                    ItemMeta meta = scratchCard.getItemMeta();
                    meta.setLore(Lists.newArrayList("skyscratch"));
                    meta.setDisplayName("§6Scratch Ticket");
                    scratchCard.setItemMeta(meta);
                    player.getInventory().addItem(scratchCard);
                }
                else if (!Economy.hasEnough(player.getName(), 500.0))
                {
                    // Reached when the balance is under 500: the player gets only a message and a
                    // sound, with no charge and no item.
                    player.sendMessage("§a[§2§lSkyLotto§a] §bYou don't has enough MONIES!");
                    player.playSound(player.getLocation(), Sound.ANVIL_BREAK, 20F, 20F);
                }
            }
        }
    }

    /**
     * Fires for every player interaction, and the held item counts as a ticket only if its first
     * lore line equals "skyscratch". Any exception from that lookup or from taking the ticket, for
     * example on an item with no lore, ends in the empty catch at the bottom, so ordinary items do
     * nothing.
     */
    @EventHandler
    void interactEvent(PlayerInteractEvent event)
    {
        Player player = event.getPlayer();
        try
        {
            if (player.getItemInHand().getItemMeta().getLore().get(0).equals("skyscratch"))
            {
                // One ticket is used up before the draw starts: a stack of 3 drops to 2, while a
                // single ticket is removed from the inventory.
                if (player.getInventory().getItemInHand().getAmount() > 1)
                {
                    player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);
                }
                else
                {
                    player.getInventory().removeItem(player.getItemInHand());
                }
                // The draw runs on a scheduler thread rather than the server thread, which is
                // where the one-second sleeps below take place.
                new BukkitRunnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            Random switchRand = new Random();
                            // swiRand falls between 0 and 10 and picks the payout tier; each of
                            // the eleven values has a case below, and the value is printed to the
                            // server console.
                            int swiRand = switchRand.nextInt(11);
                            System.out.println(swiRand);

                            // Five numbered messages one second apart, so the payout comes about
                            // five seconds after the ticket is used.
                            player.sendMessage("§4§l5...");
                            player.playSound(player.getLocation(), Sound.ITEM_PICKUP, 20F, 20F);
                            Thread.sleep(1000);

                            player.sendMessage("§4§l4...");
                            player.playSound(player.getLocation(), Sound.ITEM_PICKUP, 20F, 20F);
                            Thread.sleep(1000);

                            player.sendMessage("§4§l3...");
                            player.playSound(player.getLocation(), Sound.ITEM_PICKUP, 20F, 20F);
                            Thread.sleep(1000);

                            player.sendMessage("§4§l2...");
                            player.playSound(player.getLocation(), Sound.ITEM_PICKUP, 20F, 20F);
                            Thread.sleep(1000);

                            player.sendMessage("§4§l1...");
                            player.playSound(player.getLocation(), Sound.ITEM_PICKUP, 20F, 20F);
                            Thread.sleep(1000);

                            // The case sets the top of the prize range: case 0 draws 0 to 50, and
                            // each case k from 1 to 10 draws 0 to k times 100. For example,
                            // swiRand 3 calls genRand(300, 0), which gives anything from 0 to 300,
                            // so a prize of 0 is possible.
                            switch (swiRand)
                            {
                                case 0:
                                    int number0 = genRand(50, 0);
                                    player.playSound(player.getLocation(), Sound.CAT_MEOW, 2F, 2F);
                                    player.sendMessage("§a[§2§lSkyLotto§a] §b" + event.getPlayer().getName() + " §eYou won $" + number0 + " via a Lotto Ticket!");
                                    // The money is paid by running "eco give <name> <amount>" as
                                    // the console, so whatever handles that command makes the
                                    // payment.
                                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "eco give " + event.getPlayer().getName() + " " + number0);
                                    break;
                                case 1:
                                    int number1 = genRand(100,0);
                                    player.playSound(player.getLocation(), Sound.CAT_MEOW, 2F, 2F);
                                    player.sendMessage("§a[§2§lSkyLotto§a] §b" + event.getPlayer().getName() + " §eYou won $" + number1 + " via a Lotto Ticket!");
                                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "eco give " + event.getPlayer().getName() + " " + number1);
                                    break;
                                case 2:
                                    int number2 = genRand(200,0);
                                    player.playSound(player.getLocation(), Sound.CAT_MEOW, 2F, 2F);
                                    player.sendMessage("§a[§2§lSkyLotto§a] §b" + event.getPlayer().getName() + " §eYou won $" + number2 + " via a Lotto Ticket!");
                                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "eco give " + event.getPlayer().getName() + " " + number2);
                                    break;
                                case 3:
                                    int number3 = genRand(300,0);
                                    player.playSound(player.getLocation(), Sound.CAT_MEOW, 2F, 2F);
                                    player.sendMessage("§a[§2§lSkyLotto§a] §b" + event.getPlayer().getName() + " §eYou won $" + number3 + " via a Lotto Ticket!");
                                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "eco give " + event.getPlayer().getName() + " " + number3);
                                    break;
                                case 4:
                                    int number4 = genRand(400,0);
                                    player.playSound(player.getLocation(), Sound.CAT_MEOW, 2F, 2F);
                                    player.sendMessage("§a[§2§lSkyLotto§a] §b" + event.getPlayer().getName() + " §eYou won $" + number4 + " via a Lotto Ticket!");
                                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "eco give " + event.getPlayer().getName() + " " + number4);
                                    break;
                                case 5:
                                    int number5 = genRand(500,0);
                                    player.playSound(player.getLocation(), Sound.CAT_MEOW, 2F, 2F);
                                    player.sendMessage("§a[§2§lSkyLotto§a] §b" + event.getPlayer().getName() + " §eYou won $" + number5 + " via a Lotto Ticket!");
                                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "eco give " + event.getPlayer().getName() + " " + number5);
                                    break;
                                case 6:
                                    int number6 = genRand(600,0);
                                    player.playSound(player.getLocation(), Sound.CAT_MEOW, 2F, 2F);
                                    player.sendMessage("§a[§2§lSkyLotto§a] §b" + event.getPlayer().getName() + " §eYou won $" + number6 + " via a Lotto Ticket!");
                                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "eco give " + event.getPlayer().getName() + " " + number6);
                                    break;
                                case 7:
                                    int number7 = genRand(700,0);
                                    player.playSound(player.getLocation(), Sound.CAT_MEOW, 2F, 2F);
                                    player.sendMessage("§a[§2§lSkyLotto§a] §b" + event.getPlayer().getName() + " §eYou won $" + number7 + " via a Lotto Ticket!");
                                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "eco give " + event.getPlayer().getName() + " " + number7);
                                    break;
                                case 8:
                                    int number8 = genRand(800,0);
                                    player.playSound(player.getLocation(), Sound.CAT_MEOW, 2F, 2F);
                                    player.sendMessage("§a[§2§lSkyLotto§a] §b" + event.getPlayer().getName() + " §eYou won $" + number8 + " via a Lotto Ticket!");
                                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "eco give " + event.getPlayer().getName() + " " + number8);
                                    break;
                                case 9:
                                    int number9 = genRand(900,0);
                                    player.playSound(player.getLocation(), Sound.CAT_MEOW, 2F, 2F);
                                    player.sendMessage("§a[§2§lSkyLotto§a] §b" + event.getPlayer().getName() + " §eYou won $" + number9 + " via a Lotto Ticket!");
                                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "eco give " + event.getPlayer().getName() + " " + number9);
                                    break;
                                case 10:
                                    int number10 = genRand(1000,0);
                                    player.playSound(player.getLocation(), Sound.CAT_MEOW, 2F, 2F);
                                    player.sendMessage("§a[§2§lSkyLotto§a] §b" + event.getPlayer().getName() + " §eYou won $" + number10 + " via a Lotto Ticket!");
                                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "eco give " + event.getPlayer().getName() + " " + number10);
                                    break;
                            }


                        }
                        catch (Exception e)
                        {
                            // Any exception in the countdown or payout, including an interrupted
                            // sleep, ends the draw here with only this console line; the ticket
                            // was already used up before the task started.
                            System.out.println("Exception in Case Ticket!");
                        }
                    }
                }.runTaskAsynchronously(plugin);
            }

        }
        catch (Exception e)
        {

        }
    }
}
