/*
 * Asks the update lookup service for the latest published version and compares it with the running
 * one. It returns a message for the callers to pass on to players, or null when nothing should be
 * said. The lookup's base address comes from the titlewelcomemsg.update-url system property when
 * it is set.
 */
package bg.me.mrivanplays.titlewelcomemessage.other.updatecheck;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.logging.Logger;

class SpigotVersion {

    /**
     * Logs and returns the message telling of a latest version other than current, else null.
     */
    static String check(int resourceId, String current, Logger logger) {
        String latest;
        // The resource id is appended as a query parameter. The stream is read as UTF-8 and closed
        // by try-with-resources.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(System.getProperty("titlewelcomemsg.update-url",
                "https://api.spigotmc.org") + "/legacy/update.php?resource=" + resourceId).openStream(), StandardCharsets.UTF_8))) {
            // Only the first line of the reply counts, with its surrounding whitespace trimmed.
            latest = reader.readLine().trim();
        } catch (IOException e) {
            // Any I/O failure is logged as a warning, and null is returned, so callers treat it as
            // "no news".
            logger.warning("Could not check for updates: " + e);
            return null;
        }
        // The strings are compared exactly, so any difference counts as new. With 1.0 running, a
        // reply of 2.0, or even 0.9, produces the message.
        if (latest.equals(current)) {
            return null;
        }
        String message = "A new version is available: " + latest + " (you have " + current + ")";
        logger.info(message);
        return message;
    }
}
