/*
 * Factory for the title sender implementation; each call creates a new SendConnection.
 */
package bg.me.mrivanplays.titlewelcomemessage.bungee.bungeeutil;

import bg.me.mrivanplays.titlewelcomemessage.bungee.bungeeutil.parser.ITitleSender;
import bg.me.mrivanplays.titlewelcomemessage.bungee.bungeeutil.parser.SendConnection;

public class Geter {

    public static ITitleSender get() {
        return new SendConnection();
    }
}
