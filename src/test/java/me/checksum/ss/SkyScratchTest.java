package me.checksum.ss;

import static org.junit.jupiter.api.Assertions.*;

import com.earth2me.essentials.api.Economy;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.standin.SimpleServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SkyScratchTest
{
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh server, which its
     * constructor also stores as Bukkit.server; Economy balances are static, but each join resets
     * the player's balance to 0.
     */
    private final SimpleServer server = new SimpleServer();
    private Inventory steve;

    @BeforeEach
    void start() throws Exception
    {
        System.setOut(new PrintStream(out, true, "UTF-8"));
        server.load();
        server.handle("join Steve op");
        server.handle("join Alex");
        steve = server.getPlayer("Steve").getInventory();
    }

    @AfterEach
    void stop() throws Exception
    {
        // Joins the task threads and calls onDisable, so one test's work is finished before the
        // next test builds its server.
        server.stop();
    }

    private String output() throws Exception
    {
        return out.toString("UTF-8");
    }

    /**
     * Fires a click by Steve straight at the given slot, without opening that inventory first, and
     * reports whether any handler cancelled it.
     */
    private boolean cancelled(Inventory inventory, int slot)
    {
        InventoryClickEvent click = new InventoryClickEvent(server.getPlayer("Steve"), inventory, slot);
        server.callEvent(click);
        return click.isCancelled();
    }

    @Test
    void loadsWithTheTicketInTheMenu()
    {
        assertEquals("§2§lSkyHype Lotto - §c$500", SkyScratch.lottoMenu.getTitle());
        assertEquals(9, SkyScratch.lottoMenu.getSize());
        assertEquals("§6Scratch Ticket", SkyScratch.lottoMenu.getItem(0).getItemMeta().getDisplayName());
    }

    @Test
    void lottoOpensTheMenu() throws Exception
    {
        server.handle("Alex /lotto");
        assertTrue(output().contains("[Alex] (opens §2§lSkyHype Lotto - §c$500)"));
    }

    @Test
    void gimmielottoGivesOnlyAnOpATicket()
    {
        server.handle("Steve /gimmielotto");
        server.handle("Alex /gimmielotto");
        assertEquals(1, steve.getItem(0).getAmount());
        assertNull(server.getPlayer("Alex").getInventory().getItem(0));
    }

    @Test
    void buyingTakes500AndAddsATicket() throws Exception
    {
        // Steve starts at 0 after join, so the balance becomes 1200; one purchase of 500 leaves
        // 700, and the bought ticket stacks onto the one from /gimmielotto, giving 2.
        server.handle("eco give Steve 1200");
        server.handle("Steve /gimmielotto");
        assertTrue(cancelled(SkyScratch.lottoMenu, 0));
        assertEquals(700, Economy.getMoney("Steve"));
        assertEquals(2, steve.getItem(0).getAmount());
    }

    @Test
    void withoutEnoughOrElsewhereNothingIsBought() throws Exception
    {
        // 499 is one short of the 500 price, so clicking slot 0 of the menu opened by /lotto is
        // refused. Adding 501 makes exactly 1000, which a click on menu slot 4 or on Steve's own
        // inventory must leave untouched.
        server.handle("eco give Steve 499");
        server.handle("Steve /lotto");
        server.handle("Steve click 0");
        assertTrue(output().contains("[Steve] §a[§2§lSkyLotto§a] §bYou don't has enough MONIES!"));
        server.handle("eco give Steve 501");
        assertTrue(cancelled(SkyScratch.lottoMenu, 4));
        assertFalse(cancelled(steve, 0));
        assertEquals(1000, Economy.getMoney("Steve"));
        assertNull(steve.getItem(0));
    }

    @Test
    void scratchingTakesOneTicketAndPaysTheWins() throws Exception
    {
        // The first use has an empty hand and does nothing. Two /gimmielotto calls stack two
        // tickets in slot 0, and each use takes one. A paper named Note in the hand is not a
        // ticket, so using it keeps its amount of 1.
        server.handle("Steve use");
        server.handle("Steve /gimmielotto");
        server.handle("Steve /gimmielotto");
        server.handle("Steve use");
        assertEquals(1, steve.getItem(0).getAmount());
        server.handle("Steve use");
        assertNull(steve.getItem(0));
        steve.setItem(0, SkyScratch.byteItem(Material.PAPER, 1, 0, "Note", "note"));
        server.handle("Steve use");
        assertEquals(1, steve.getItem(0).getAmount());
        // stop joins any thread started through BukkitRunnable, so the output and the balance are
        // read only after those threads finish.
        server.stop();
        // Two "You won $N" messages are needed, one per scratched ticket. Their sum must equal
        // Steve's balance, since join set it to 0 and nothing else paid him.
        Matcher win = Pattern.compile("(?s).*4§l1\\.\\.\\..*You won \\$(\\d+) .*You won \\$(\\d+) .*").matcher(output());
        assertTrue(win.matches());
        assertEquals(Integer.parseInt(win.group(1)) + Integer.parseInt(win.group(2)), Economy.getMoney("Steve"));
    }
}
