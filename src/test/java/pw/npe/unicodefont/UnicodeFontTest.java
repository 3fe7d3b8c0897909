/*
 * Runs the plugin end to end through StandInServer. Each test types console lines (joins, player
 * chat, commands), captures everything printed to standard output, and compares it with text built
 * from a default Config. setUp sends System.out into a buffer and clears the static
 * Commands.enabled, which would otherwise carry over between tests; tearDown disables any running
 * server and restores the real output. Tests write the config file before their first console
 * call, because that call loads the plugin.
 */
package pw.npe.unicodefont;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.StandInServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The plugin's jobs, typed into the stand-in server's console (see README.md). */
public class UnicodeFontTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Holds everything printed since the last console call; console empties it after reading.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;
    /**
     * Its field values are the defaults that the expected texts are built from.
     */
    private final Config defaults = new Config(null);
    private File configFile;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Autoflush and UTF-8 match how console decodes the buffer, so ａ and § read back intact.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        configFile = new File(folder.getRoot(), "plugins/UnicodeFont/config.yml");
        Commands.enabled.clear();
    }

    @After
    public void tearDown() {
        if (server != null) server.disablePlugin(null);
        System.setOut(stdout);
    }

    /** Starts the server on the first call; returns what the lines printed. */
    private String console(String... lines) throws Exception {
        // The server, and with it the plugin and its config, is created on first use, so a test
        // can write the config file beforehand.
        if (server == null) server = new StandInServer(folder.getRoot());
        for (String line : lines) server.dispatch(line);
        // Reading and then resetting makes each call return only its own output; the first call
        // also includes the enable message.
        String text = out.toString("UTF-8");
        out.reset();
        return text;
    }

    private void writeConfig(String text) throws Exception {
        configFile.getParentFile().mkdirs();
        Files.write(configFile.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private String readConfig() throws Exception {
        return new String(Files.readAllBytes(configFile.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void startWritesConfigAndEnables() throws Exception {
        assertEquals("UnicodeFont version 1.0 enabled!\n", console());
        String config = readConfig();
        assertTrue(config.startsWith("# ######") && config.contains("\n# Configuration file - UnicodeFont\n"));
        // Nested keys sit two spaces under their section, and the expected text has the dumper
        // single-quote this default.
        assertTrue(config.contains("\n  UnknownArgs: '" + defaults.unknownArgs + "'\n"));
    }

    @Test
    public void settingsAreReadAndAbsentKeysKeepDefaults() throws Exception {
        writeConfig("Messages:\n  'On': Hi\n");
        console("join al unicodefont.use");
        // Only Messages.On is in the file, so /uf on answers Hi while /uf off still gives the
        // default text.
        assertEquals("[al] Hi\n[al] " + defaults.cmdOff + "\n", console("al: /uf on", "al: /uf off"));
    }

    @Test
    public void brokenSettingsDisableThePlugin() throws Exception {
        // The three cases are YAML that cannot be parsed, a list where a text value belongs, and a
        // list of numbers.
        for (String broken : new String[] {"Messages: [", "Messages:\n  'On': [a]", "Messages:\n  Help: [1]"}) {
            writeConfig(broken);
            // With the server dropped, the next console call starts a new one that reads the
            // broken file.
            server = null;
            assertEquals("Unknown command\n", console("uf"));
            assertNull(Main.getPlugin());
            // The broken file is left as it was and is not overwritten with defaults.
            assertEquals(broken, readConfig());
        }
    }

    @Test
    public void helpWithNoArguments() throws Exception {
        console("join al");
        assertEquals(String.join("\n", defaults.helpList) + "\n", console("uf"));
        assertTrue(console("al: /UNICODEFONT").startsWith("[al] " + defaults.helpList.get(0) + "\n[al] "));
    }

    @Test
    public void reload() throws Exception {
        console("join al unicodefont.reload", "join bo");
        writeConfig("Messages:\n  ConfigReloaded: Done\n");
        // The file changes after start, so Done shows that reload reads it again; bo lacks
        // unicodefont.reload.
        assertEquals("[al] Done\n[bo] " + defaults.noPerms + "\n", console("al: /uf reload", "bo: /uf reload"));
        writeConfig("Messages: [");
        assertEquals("§c§lERROR §cwhile saving config!\n", console("uf reload"));
    }

    @Test
    public void toggle() throws Exception {
        console("join al unicodefont.use", "join bo");
        assertEquals("[al] " + defaults.cmdOn + "\n[al] " + defaults.cmdOff + "\n[bo] " + defaults.noPerms + "\n",
                console("al: /uf toggle", "al: /uf toggle", "bo: /uf toggle"));
    }

    @Test
    public void toggleForAnother() throws Exception {
        console("join al unicodefont.use", "join bob");
        String toggled = "[al] " + defaults.toggledFor.replace("<player>", "bob") + "\n";
        // bo finds bob by prefix and BOB by case, and the confirmation shows the real name bob.
        // zed matches no one, so the error repeats the typed text.
        assertEquals(toggled + "[bob] " + defaults.cmdOn + "\n" + toggled + "[bob] " + defaults.cmdOff + "\n"
                + "[al] §ezed §cisn't online!\n", console("al: /uf toggle bo", "al: /uf toggle BOB", "al: /uf toggle zed"));
    }

    @Test
    public void onAndOffWhateverItWas() throws Exception {
        console("join al unicodefont.use");
        String on = "[al] " + defaults.cmdOn + "\n", off = "[al] " + defaults.cmdOff + "\n";
        // on and off set the state rather than flip it, so repeating one changes nothing. Chat
        // turns a into fullwidth ａ only while the state is on.
        assertEquals(on + on + "<al> ａ\n" + off + off + "<al> a\n",
                console("al: /uf on", "al: /uf on", "al: a", "al: /uf off", "al: /uf off", "al: a"));
    }

    @Test
    public void wrongUse() throws Exception {
        console("join al unicodefont.use");
        String notPlayer = "You need to be a player to execute this command\n";
        // A player's unknown argument gives the default message. The console is not a player, so
        // toggle and on are both refused.
        assertEquals("[al] " + defaults.unknownArgs + "\n" + notPlayer + notPlayer,
                console("al: /uf foo", "uf toggle", "uf on"));
    }

    @Test
    public void chatIsFormattedForEnabledOrAlwaysToggledPlayers() throws Exception {
        console("join al unicodefont.use", "join bo unicodefont.alwaystoggled", "join cy", "al: /uf on");
        // bo has only unicodefont.alwaystoggled yet is converted without running /uf on; cy has
        // neither and keeps plain text.
        assertEquals("<al> ｈｉ\n<bo> ｈｉ\n<cy> hi\n", console("al: hi", "bo: hi", "cy: hi"));
    }

    @Test
    public void fontRules() {
        // Letters and ~ become fullwidth and the space stays; / and both kinds of opening and
        // closing bracket map to the symbols shown.
        assertEquals("Ａ ｂ～ ╱❲❲❳❳", Fonts.unicodeFont("A b~ /[(])"));
        // A § colour code and the character after it pass through unchanged; only X is converted.
        assertEquals("§aＸ", Fonts.unicodeFont("§aX"));
        // Delete, é, tab and € are all dropped, leaving only ｘ.
        assertEquals("ｘ", Fonts.unicodeFont("\u007fé\tx€"));
    }

    @Test
    public void stopSavesConfig() throws Exception {
        writeConfig("Messages:\n  'Off': Bye\n");
        console();
        assertNotNull(Main.getPlugin());
        // The stop line ends run, which disables the plugin; the expected output and file show
        // that disabling saves the config.
        server.run(new BufferedReader(new StringReader("stop")));
        assertEquals("Config file saved\n", console());
        assertNull(Main.getPlugin());
        assertTrue(readConfig().startsWith("# ######"));
        // Bye, read at start, is written back, followed by the next key in field order.
        assertTrue(readConfig().contains("\n  'Off': Bye\n  Toggled-For:"));
    }

    public static class Exclaim implements Listener {
        @EventHandler
        public void onChat(AsyncPlayerChatEvent event) {
            event.setMessage(event.getMessage() + "!");
        }
    }

    @Test
    public void registerEventsRegistersEachListener() throws Exception {
        console("join al");
        // Two instances registered in one call each add one !, so hi becomes hi!!.
        Main.registerEvents(Main.getPlugin(), new Exclaim(), new Exclaim());
        assertEquals("<al> hi!!\n", console("al: hi"));
    }
}
