package bg.me.mrivanplays.titlewelcomemessage.other.metrics;

import net.md_5.bungee.api.plugin.Plugin;

import org.bstats.bungeecord.Metrics;

public class MetricsLiteBungee extends Metrics {

    /**
     * The plug-in's service id on bStats, which no file of the project holds: set it here.
     */
    private static final int SERVICE_ID = 0;

    /**
     * Starts bStats reporting for the Bungee plugin under SERVICE_ID.
     */
    public MetricsLiteBungee(Plugin plugin) {
        super(plugin, SERVICE_ID);
    }
}
