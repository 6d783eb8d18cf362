/*
 * Stops the server while Gus has a bow placed in the repair GUI and Eve has an empty one open, and
 * expects the bow back in Gus's inventory.
 */
package net.telsalor;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertThat;

import org.junit.Test;

public class DisableTest extends ServerTest {

    @Test
    public void disablingHandsThePlacedItemBackOnce() throws Exception {
        start();
        run("join Eve *", "cmd Eve repair", "join Gus *", "give Gus BOW 1 10", "money Gus 1000", "cmd Gus repair", "click Gus bottom 0");
        out.reset();
        console.stop();
        String shown = run("show Gus");
        assertThat(shown, containsString("view: container.crafting\n[Gus] inventory:\n[Gus] slot 0: BOW x1 damage 10\n[Gus] level"));
        // No second slot means the bow was not handed back twice.
        assertThat(shown, not(containsString("slot 1")));
    }
}
