/*
 * On enable, builds and loads the Config from config.yml in the data folder, then registers the
 * chat listener and command executor. The static cfg field is shared with Commands and Listeners.
 * On disable it saves the config, using the plugin field as a mark that enabling finished.
 */
package pw.npe.unicodefont;

import java.io.File;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

    public static Config cfg;
    private static Plugin plugin;

    @Override
    public final void onEnable() {
        try	{
           // On a load failure, disablePlugin runs before plugin is assigned, so the later
           // onDisable call skips saving.
           cfg = new Config(new File(getDataFolder(), "config.yml"));
           cfg.load();
        }
        catch(InvalidConfigurationException ex) {
            ex.printStackTrace();
            getLogger().log(Level.SEVERE, "Something went wrong while loading the config file, disabling plugin!");
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }

        // Assigned only after a successful load, which marks that onDisable may save.
        plugin = this;
        registerEvents(this,new Listeners());
        // The command must be declared in plugin.yml, or getCommand finds nothing.
        getCommand("unicodefont").setExecutor(new Commands());
        System.out.println("UnicodeFont version " + getDescription().getVersion() + " enabled!");

    }

    @Override
    public final void onDisable() {
        // Only a plugin that got through onEnable saves, so a config that failed to load stays.
        if (plugin != this) return;
        try	{
            cfg.save();
            System.out.println("Config file saved");
        }
        catch(InvalidConfigurationException ex) {
            ex.printStackTrace();
            getLogger().log(Level.SEVERE,"Something went wrong while saving the config file");
        }

        // Cleared so that getPlugin yields null once the plugin is disabled.
        plugin = null;
    }

    /**
     * Registers each given listener for the plugin, one call per listener.
     */
    public static void registerEvents(Plugin plugin, Listener... listeners){
        for (Listener listener : listeners) {
            Bukkit.getServer().getPluginManager().registerEvents(listener, plugin);
        }
    }

    public static Plugin getPlugin() {
        return plugin;
    }

}
