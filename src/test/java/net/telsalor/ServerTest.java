package net.telsalor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Bukkit;
import org.junit.ClassRule;
import org.junit.rules.TemporaryFolder;
import server.Console;

/**
 * Drives the plug-in through the stand-in console. The plug-in keeps static state, so each test
 * class runs in a JVM of its own (see pom.xml) with one server.
 */
public abstract class ServerTest {

    @ClassRule
    public static final TemporaryFolder folder = new TemporaryFolder();
    static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    static Console console;

    static String start(String... options) throws Exception {
        System.setOut(new PrintStream(out, true));
        out.reset();
        console = new Console(folder.newFolder(), options);
        return out.toString();
    }

    static String run(String... lines) {
        out.reset();
        for (String line : lines) {
            console.handle(line);
        }
        return out.toString();
    }

    static Path dataFile(String name) {
        return new File(Bukkit.getServer().getFolder(), "plugins/RepairGui/" + name).toPath();
    }

    /** Replaces text in config.yml and reloads it. */
    static String editConfig(String from, String to) throws Exception {
        Files.writeString(dataFile("config.yml"), Files.readString(dataFile("config.yml")).replace(from, to));
        return run("console repairgui reload");
    }
}
