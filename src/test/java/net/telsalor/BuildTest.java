/*
 * Starts a server with Vault and expects the three data files and both commands to work, then
 * starts a second server without Vault and expects the plug-in disabled.
 */
package net.telsalor;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import org.junit.Test;

public class BuildTest extends ServerTest {

    @Test
    public void enablingWritesTheFilesAndSetsBothExecutorsOrDisablesWithoutEconomy() throws Exception {
        // start returns what the server printed while starting, which includes the enable message.
        assertThat(start(), containsString("RepairGui has been enabled!"));
        for (String name : new String[] {"config.yml", "data.yml", "gui.yml"}) {
            assertTrue(name, Files.isRegularFile(dataFile(name)));
        }
        assertThat(run("join Steve *", "cmd Steve repair", "show Steve"), containsString("view: Repair"));
        assertThat(run("console repairgui foo"), containsString("Invalid Subcommand!"));

        // a second server without Vault (after the first: GuiClick's files are those of the first)
        assertThat(start("--no-vault"), containsString("Disabled due to no Vault dependency found!"));
        // Dispatch skips the disabled plug-in's commands, so repairgui falls through as unknown.
        assertThat(run("console repairgui reload"), containsString("Unknown command: repairgui"));
    }
}
