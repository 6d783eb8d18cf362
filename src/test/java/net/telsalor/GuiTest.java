/*
 * Checks the repair GUI on one server started for the class without PlaceholderAPI, so the money
 * formula gets only its three tokens. Each test joins its own player through open, places items by
 * clicking bottom inventory slots and reads GUI and inventory through show. The prices seen are
 * 200 money and 5 levels for a diamond sword at damage 100, 250 money with one enchantment, and 20
 * money and 1 level for a bow at damage 10.
 */
package net.telsalor;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertThat;

import org.junit.BeforeClass;
import org.junit.Test;

/** The repair GUI without PlaceholderAPI; each test has a player of its own. */
public class GuiTest extends ServerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        start("--no-placeholderapi");
    }

    /** Joins a player holding every permission, with the items, money 1000 and level 30, and opens the GUI. */
    static void open(String name, String... items) {
        run("join " + name + " *", "money " + name + " 1000", "level " + name + " 30");
        // Items are given in the order listed, and the tests expect them in bottom slots 0, 1, 2
        // in that order.
        for (String item : items) {
            run("give " + name + " " + item);
        }
        run("cmd " + name + " repair");
    }

    @Test
    public void repairOpensTheConfiguredGuiOnlyWithPermission() {
        open("Ann");
        String shown = run("show Ann");
        assertThat(shown, containsString("view: Repair"));
        // Top slot 4 holds the anvil label, and top 26 being the last slot shown means the GUI has
        // 27 slots.
        assertThat(shown, containsString("top 4: ANVIL x1 damage 0 \"Place a damaged item below\""));
        assertThat(shown, containsString("top 26: STAINED_GLASS_PANE x1 damage 15"));
        assertThat(shown, not(containsString("top 27:")));

        // Ben holds no permissions, so he is refused and keeps his own inventory view.
        assertThat(run("join Ben", "cmd Ben repair", "show Ben"), containsString("[Ben] You do not have permission!\n[Ben] view: container.crafting"));
    }

    @Test
    public void onlyADamagedSingleItemIsPlacedAndPricedOnTheButtons() {
        open("Cat", "STONE 5 0", "IRON_SWORD 1 0", "DIAMOND_SWORD 1 100 SHARPNESS");
        // The stack of five stones and the undamaged sword are clicked first and must stay where
        // they are; only the damaged diamond sword moves to top slot 13.
        String shown = run("click Cat bottom 0", "click Cat bottom 1", "click Cat bottom 2", "show Cat");
        assertThat(shown, containsString("top 13: DIAMOND_SWORD x1 damage 100"));
        // One Sharpness enchantment raises the money price at damage 100 from 200 to 250 while
        // levels stay at 5; the lore also shows the player's own 1000 and 30.
        assertThat(shown, containsString("\"Accept\" lore [Durability: 100, enchantments: 1, Cost: 250.0 (250) money, 5 levels, "
                + "You have: 1000.0 (1k) money, 30 levels]"));
        assertThat(shown, containsString("top 15: STAINED_GLASS x1 damage 14 \"Cancel\""));
        assertThat(shown, containsString("slot 0: STONE x5 damage 0\n[Cat] slot 1: IRON_SWORD x1 damage 0\n[Cat] level"));
    }

    @Test
    public void aSecondItemTakesThePlaceAndTheButtonsOfTheFirst() {
        open("Dan", "DIAMOND_SWORD 1 100", "BOW 1 10");
        String shown = run("click Dan bottom 0", "click Dan bottom 1", "show Dan");
        // Placing the bow sends the sword back to slot 0, and the bow takes top 13 with its own
        // prices.
        assertThat(shown, containsString("top 13: BOW x1 damage 10"));
        assertThat(shown, containsString("lore [Durability: 10, enchantments: 0, Cost: 20.0 (20) money, 1 levels"));
        assertThat(shown, containsString("slot 0: DIAMOND_SWORD x1 damage 100"));

        // Accept then repairs only the bow, which returns to slot 1, and charges 1000 - 20 = 980
        // and 30 - 1 = 29.
        assertThat(run("click Dan top 11", "show Dan"), containsString("slot 0: DIAMOND_SWORD x1 damage 100\n[Dan] slot 1: BOW x1 damage 0\n[Dan] level 29, balance 980.0"));
    }

    @Test
    public void acceptChecksMoneyThenLevelsThenRepairs() {
        open("Eve", "DIAMOND_SWORD 1 100");
        // Each try closes the GUI first, which hands the sword back, then reopens it and places
        // the sword again.
        run("close Eve", "money Eve 199", "level Eve 4", "cmd Eve repair", "click Eve bottom 0");
        // With 199 money and 4 levels both fall short and the money message comes, so money is
        // checked first.
        assertThat(run("click Eve top 11", "show Eve"), containsString("[Eve] You do not have enough money!\n[Eve] view: Repair"));

        run("close Eve", "money Eve 200", "cmd Eve repair", "click Eve bottom 0");
        // 200 money is enough now, so only the levels are short.
        assertThat(run("click Eve top 11", "show Eve"), containsString("[Eve] You do not have enough levels!\n[Eve] view: Repair"));

        run("close Eve", "level Eve 5", "cmd Eve repair", "click Eve bottom 0");
        // With exactly 200 money and 5 levels the repair goes through and leaves 0 of each, so a
        // balance equal to the price suffices; a sound plays and the GUI closes.
        assertThat(run("click Eve top 11", "show Eve"), containsString("[Eve] sound BLOCK_ANVIL_USE\n[Eve] view: container.crafting\n"
                + "[Eve] inventory:\n[Eve] slot 0: DIAMOND_SWORD x1 damage 0\n[Eve] level 0, balance 0.0"));
    }

    @Test
    public void cancelOrClosingHandsTheItemBackUnrepaired() {
        open("Fay", "DIAMOND_SWORD 1 100");
        // Cancel at top 15 closes the GUI and returns the sword with damage 100, with nothing
        // charged.
        assertThat(run("click Fay bottom 0", "click Fay top 15", "show Fay"), containsString("view: container.crafting\n"
                + "[Fay] inventory:\n[Fay] slot 0: DIAMOND_SWORD x1 damage 100\n[Fay] level 30, balance 1000.0"));
        // Closing the window with a sword placed also returns it unrepaired.
        assertThat(run("cmd Fay repair", "click Fay bottom 0", "close Fay", "show Fay"), containsString("slot 0: DIAMOND_SWORD x1 damage 100"));
    }
}
