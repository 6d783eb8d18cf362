/*
 * Runs the console's main entry point on scripted standard input with captured standard output, as
 * a user would type the example, and checks the GUI after placing the sword and the inventory
 * after accepting.
 */
package net.telsalor;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertThat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;
import server.Console;

public class ConsoleTest {

    /** The README's example, typed into the console started in the working directory. */
    @Test
    public void theReadmeExampleRepairsTheSword() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        System.setIn(new ByteArrayInputStream(String.join("\n", "join Steve *", "give Steve DIAMOND_SWORD 1 100",
                "money Steve 1000", "level Steve 30", "cmd Steve repair", "click Steve bottom 0", "show Steve",
                "click Steve top 11", "show Steve", "stop").getBytes()));
        // Console.main works through the scripted lines in this thread; they end with stop.
        Console.main(new String[0]);
        // Text before the first view lands in shows[0], so shows[1] is the GUI after the sword is
        // placed and shows[2] the inventory after accept.
        String[] shows = out.toString().split("view: ");
        assertThat(shows[1], containsString("top 13: DIAMOND_SWORD x1 damage 100"));
        // At damage 100 with no enchantments the button asks 200 money and 5 levels.
        assertThat(shows[1], containsString("top 11: STAINED_GLASS x1 damage 5 \"Accept\" lore [Durability: 100, enchantments: 0, Cost: 200.0 (200) money, 5 levels"));
        assertThat(shows[1], containsString("top 15: STAINED_GLASS x1 damage 14 \"Cancel\""));
        assertThat(shows[2], containsString("slot 0: DIAMOND_SWORD x1 damage 0"));
        // Accepting charges that price: 1000 - 200 = 800 and 30 - 5 = 25.
        assertThat(shows[2], containsString("level 25, balance 800.0"));
    }
}
