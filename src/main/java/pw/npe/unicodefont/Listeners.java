/*
 * Rewrites a chat message with Fonts.unicodeFont if the sender's name is in Commands.enabled or
 * the sender has unicodefont.alwaystoggled. Any other message passes unchanged.
 */
package pw.npe.unicodefont;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Listeners implements Listener{

    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event){
        Player p = event.getPlayer();
        if (Commands.enabled.contains(p.getName())) {
            event.setMessage(Fonts.unicodeFont(event.getMessage()));
        } else {
            if (event.getPlayer().hasPermission("unicodefont.alwaystoggled")){
                event.setMessage(Fonts.unicodeFont(event.getMessage()));
            }
        }
    }
}
