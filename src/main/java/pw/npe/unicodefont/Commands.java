/*
 * Handles the /unicodefont command. With no arguments it prints the help lines. "reload" reloads
 * Main.cfg. "toggle", "on" and "off" add or remove player names in the static enabled list, which
 * the chat listener reads on each message. Every reply text comes from the public fields of
 * Main.cfg, so cfg must be loaded before any command runs.
 */
package pw.npe.unicodefont;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
    /**
     * Player names rather than player objects. A CopyOnWriteArrayList lets the async chat thread
     * call contains while commands add or remove names. Each add is guarded by a contains check,
     * so a name appears at most once.
     */
    public static List<String> enabled = new CopyOnWriteArrayList<>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("unicodefont")) {
            // A bare /unicodefont sends each help entry as its own message.
            if (args.length == 0){
                for (String help : Main.cfg.helpList) {sender.sendMessage(help);}
                return true;
            }

            // Reload is checked before the player-only branch, so the console can reload too.
            if(args[0].equalsIgnoreCase("reload")){
                if (sender.hasPermission("unicodefont.reload")){
                    try {
                        Main.cfg.load();
                        sender.sendMessage(Main.cfg.cfgReloaded);
                    } catch (InvalidConfigurationException e){
                        sender.sendMessage("§c§lERROR §cwhile saving config!");
                        e.printStackTrace();
                    }
                } else {
                    sender.sendMessage(Main.cfg.noPerms);
                }
            } else {
                if (!(sender instanceof Player)) {
                    sender.sendMessage("You need to be a player to execute this command");
                    // Returning false makes Bukkit show the command's usage text. This is the only
                    // path that does so.
                    return false;
                }

                Player p = ((Player) sender).getPlayer();
                if (args[0].equalsIgnoreCase("toggle")) {
                    if (p.hasPermission("unicodefont.use")) {
                        // With no second argument the caller toggles itself. With one, the named
                        // player is toggled under the caller's own unicodefont.use permission.
                        if (args.length < 2) {
                            if (!enabled.contains(p.getName())) {
                                p.sendMessage(Main.cfg.cmdOn);
                                enabled.add(p.getName());
                            } else if (enabled.contains(p.getName())) {
                                p.sendMessage(Main.cfg.cmdOff);
                                enabled.remove(p.getName());
                            }
                        } else {
                            // Looks up an online player by name and yields null when none matches.
                            Player target = Bukkit.getServer().getPlayer(args[1]);
                            if (target == null) {
                                sender.sendMessage("§e" +args[1] + " §cisn't online!");
                                return true;
                            }
                            // The target's real name is stored rather than args[1], so the list
                            // holds the same name the chat listener later checks.
                            if (!enabled.contains(target.getName())) {
                                p.sendMessage(Main.cfg.toggledFor.replace("<player>", target.getName()));
                                target.sendMessage(Main.cfg.cmdOn);
                                enabled.add(target.getName());
                            } else if (enabled.contains(target.getName())) {
                                p.sendMessage(Main.cfg.toggledFor.replace("<player>", target.getName()));
                                target.sendMessage(Main.cfg.cmdOff);
                                enabled.remove(target.getName());
                            }
                        }
                    } else {
                        p.sendMessage(Main.cfg.noPerms);
                    }
                } else if (args[0].equalsIgnoreCase("on")) {
                    if (p.hasPermission("unicodefont.use")) {
                        p.sendMessage(Main.cfg.cmdOn);
                        // Skipping the add when already present keeps one entry per name, so the
                        // single remove in "off" clears it completely.
                        if (!enabled.contains(p.getName())) {
                            enabled.add(p.getName());
                        }
                    } else {
                        p.sendMessage(Main.cfg.noPerms);
                    }
                } else if (args[0].equalsIgnoreCase("off")) {
                    if (p.hasPermission("unicodefont.use")) {
                        p.sendMessage(Main.cfg.cmdOff);
                        // Removing a name that is absent changes nothing, so "off" when already
                        // off only sends the message.
                        enabled.remove(p.getName());
                    } else {
                        p.sendMessage(Main.cfg.noPerms);
                    }
                } else {
                    p.sendMessage(Main.cfg.unknownArgs);
                }
            }
        }

        // Every handled path reports success, which suppresses the usage text.
        return true;
    }
}
