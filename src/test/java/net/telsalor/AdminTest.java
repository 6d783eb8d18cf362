/*
 * Runs one server with PlaceholderAPI for the whole class and checks anvil opening, which anvils
 * get recorded in data.yml, the reload subcommand and the custom costs. The class start installs
 * two custom costs in config.yml. Every test shares that server and its files, so each test that
 * edits config.yml again undoes its edit at its end; a test that fails before the undo leaves the
 * edit for the tests run after it.
 */
package net.telsalor;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertThat;

import java.nio.file.Files;
import org.junit.BeforeClass;
import org.junit.Test;

/** Anvils, /repairgui reload and the custom costs, with PlaceholderAPI; each test has a player of its own. */
public class AdminTest extends ServerTest {

    /**
     * The gems cost takes the plugin's own placeholder as its type and tokens a fixed 7; four
     * spaces of indent nest both entries under custom-cost only if that key is indented less in
     * config.yml.
     */
    static final String COSTS = "custom-cost:\n"
            + "    gems: {type: '%repairgui_custom_gems%', cost: '{Durability}+1', command: 'gems take %cost%'}\n"
            + "    tokens: {type: '7', cost: '{EnchantAmount}*5', command: 'tokens take %cost%'}";

    @BeforeClass
    public static void startServer() throws Exception {
        start();
        // editConfig replaces literal text, so if config.yml holds no exact "custom-cost: {}"
        // nothing changes and the custom costs stay absent.
        editConfig("custom-cost: {}", COSTS);
    }

    @Test
    public void anAnvilOpensTheGuiButNotToASneakingLeftClickOrWhenNotRecorded() throws Exception {
        run("join Hal", "place Hal ANVIL 1 2 3");
        // Hal holds no permissions, and with Only-Admin-Anvil false his own anvil opens the GUI on
        // a right click.
        assertThat(run("interact Hal right 1 2 3", "show Hal"), containsString("view: Repair"));
        // Hal stays sneaking from here on, so the right click that later opens the GUI shows
        // sneaking does not stop a right click.
        assertThat(run("close Hal", "sneak Hal true", "interact Hal left 1 2 3", "show Hal"), containsString("view: container.crafting"));

        editConfig("Only-Admin-Anvil: false", "Only-Admin-Anvil: true");
        // With Only-Admin-Anvil true, Hal's anvil no longer opens the GUI, as a player without
        // repairgui.admin.anvil placed it.
        assertThat(run("interact Hal right 1 2 3", "show Hal"), containsString("view: container.crafting"));
        run("join Ida repairgui.admin.anvil", "place Ida ANVIL 10 64 -3");
        // Ida placed this anvil with repairgui.admin.anvil, so it opens the GUI even for Hal.
        assertThat(run("interact Hal right 10 64 -3", "show Hal"), containsString("view: Repair"));
        editConfig("Only-Admin-Anvil: true", "Only-Admin-Anvil: false");
    }

    @Test
    public void onlyAdminsRecordTheirAnvils() throws Exception {
        run("join Jon repairgui.admin.anvil", "join Kim", "place Jon ANVIL 5 70 8", "place Jon ANVIL 6 70 8", "place Kim ANVIL 7 70 8");
        run("break Jon 5 70 8");
        String data = Files.readString(dataFile("data.yml"));
        // Recorded anvils are list entries of world name and double coordinates; the broken one at
        // x 5 is gone and Kim's at x 7 was never written.
        assertThat(data, containsString("- world 6.0 70.0 8.0"));
        assertThat(data, not(containsString("5.0 70.0")));
        assertThat(data, not(containsString("7.0 70.0")));
    }

    @Test
    public void reloadRereadsTheFilesOrSaysWhatFailed() throws Exception {
        // editConfig returns the reload output, so this checks the reload message and the next
        // line the new title on a freshly opened GUI.
        assertThat(editConfig("Gui-Name: '&8Repair'", "Gui-Name: 'Fixer'"), containsString("[RepairGui] config has been reloaded!"));
        assertThat(run("join Lee *", "cmd Lee repair", "show Lee"), containsString("view: Fixer"));
        editConfig("Gui-Name: 'Fixer'", "Gui-Name: '&8Repair'");

        Files.move(dataFile("gui.yml"), dataFile("gui.old"));
        // With gui.yml missing the reload still finishes after naming the failure; the file is
        // moved back at once so later tests find it.
        assertThat(run("console repairgui reload"), containsString("Failed to reload gui.yml. The file is not exist\n[RepairGui] config has been reloaded!"));
        Files.move(dataFile("gui.old"), dataFile("gui.yml"));
        assertThat(run("console repairgui foo"), containsString("Invalid Subcommand!"));
        assertThat(run("join Max", "cmd Max repairgui reload"), containsString("[Max] You do not have permission!"));
    }

    @Test
    public void thePlaceholderGivesTheCustomCostOfThePlacedItem() {
        run("join Ned *", "give Ned BOW 1 10 POWER", "cmd Ned repair", "click Ned bottom 0");
        // Ned's bow has damage 10 and one enchantment, so gems gives 10+1 = 11 and tokens 1*5 = 5,
        // while an unknown parameter is expected back unchanged.
        assertThat(run("papi Ned %repairgui_custom_gems% %repairgui_custom_tokens% %repairgui_other%"), containsString("11 5 %repairgui_other%"));
    }

    @Test
    public void customCostsRunTheirCommandsOrStopTheRepair() throws Exception {
        // The bow has damage 10 and no enchantments, so gems costs 10+1 = 11 and tokens 0*5 = 0.
        run("join Oli *", "money Oli 1000", "level Oli 30", "give Oli BOW 1 10", "cmd Oli repair", "click Oli bottom 0");
        String shown = run("click Oli top 11", "show Oli");
        // Each custom cost runs its command from the console with %cost% filled in; no plug-in
        // owns gems, so the server answers Unknown command and the repair still goes on.
        assertThat(shown, containsString("Console issued: /gems take 11\nUnknown command: gems\nConsole issued: /tokens take 0"));
        // The bow also pays its money and level price of 20 and 1: 1000 - 20 = 980 and 30 - 1 =
        // 29.
        assertThat(shown, containsString("slot 0: BOW x1 damage 0\n[Oli] level 29, balance 980.0"));

        // The sword's two enchantments make tokens 2*5 = 10, above the 7 its type gives, and gems
        // 50+1 = 51.
        run("give Oli IRON_SWORD 1 50 SHARPNESS UNBREAKING", "cmd Oli repair", "click Oli bottom 1");
        shown = run("click Oli top 11", "show Oli");
        // The test expects neither command, not even the one for gems, and the GUI still open.
        assertThat(shown, not(containsString("gems take")));
        assertThat(shown, not(containsString("tokens take")));
        assertThat(shown, containsString("view: Repair"));

        // A type that is neither a number nor a placeholder is reported on the console and to the
        // player, and the sword comes back unrepaired with money and level untouched.
        editConfig("type: '7'", "type: 'seven'");
        shown = run("click Oli top 11", "show Oli");
        assertThat(shown, containsString("seven is not a valid placeholder!\n[Oli] Error, please check the console for the information"));
        assertThat(shown, containsString("slot 1: IRON_SWORD x1 damage 50\n[Oli] level 29, balance 980.0"));
        editConfig("type: 'seven'", "type: '7'");
    }
}
