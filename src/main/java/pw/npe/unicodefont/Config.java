/*
 * Holds the plugin's message texts, with defaults in the field initializers. Each field is tagged
 * with a key name under Messages. Main builds it from config.yml and calls load and save on it
 * through the Skyoconfig superclass. Commands reads the public fields directly when replying.
 */
package pw.npe.unicodefont;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class Config extends Skyoconfig {

    /**
     * One list entry per chat line, sent in order when the command has no arguments.
     */
    @ConfigOptions(name = "Messages.Help")
    public List<String> helpList = Arrays.asList("&7&m--------------------------------------------",
            "&6&lUF &7|","  &6» &7/unicodefont toggle  &8- &fToggles the formatting",
            "  &6» &7/unicodefont on/off  &8- &fEnables/Disables formatting",
            "  &6» &7/unicodefont reload  &8- &fReloads config file",
            "&7&m--------------------------------------------");
    @ConfigOptions(name = "Messages.On")
    public String cmdOn = "&6&lUF &7| &fFormatting &a&lON";
    @ConfigOptions(name = "Messages.Off")
    public String cmdOff = "&6&lUF &7| &fFormatting &c&lOFF";
    /**
     * Commands replaces <player> with the target's name before sending.
     */
    @ConfigOptions(name = "Messages.Toggled-For")
    public String toggledFor = "&6&lUF &7| &fFormatting &atoggled &ffor &6<player>";
    @ConfigOptions(name = "Messages.Is-not-online")
    public String notOnline = "&6&lUF &7| &6<player> &fis not online!";
    @ConfigOptions(name = "Messages.NoPermission")
    public String noPerms = "&6&lUF &7| &fSuch permissions, such &cno";
    @ConfigOptions(name = "Messages.ConfigReloaded")
    public String cfgReloaded = "&6&lUF &7| &fConfig reloaded!";
    @ConfigOptions(name = "Messages.UnknownArgs")
    public String unknownArgs = "&6&lUF &7| &fUnknown arguments! Try /unicodefont";

    /**
     * The file and a list of header lines go to the superclass. The header describes the
     * permissions and commands.
     */
    public Config(File configFile) {
        super(configFile, Arrays.asList("##########################################"," ",
                "Configuration file - UnicodeFont", "Permissions:",
                "- Unicodefont.use - Allows player to use the toggle, on/off option",
                "- Unicodefont.alwaystoggled - Toggles the player formatting always, without have to toggle it ",
                "- Unicodefont.reload - Allows player to reload config file", "Commands:",
                "- /unicodefont | /uf Shows help menu", "- /unicodefont reload - Reloads the config",
                " ","##########################################"));

    }
}
