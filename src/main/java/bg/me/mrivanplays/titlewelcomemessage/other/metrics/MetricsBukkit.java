package bg.me.mrivanplays.titlewelcomemessage.other.metrics;

import bg.me.mrivanplays.titlewelcomemessage.bukkit.TWMBukkit;

import java.util.Map;
import java.util.concurrent.Callable;

import org.bstats.bukkit.Metrics;

public class MetricsBukkit extends Metrics {

    /**
     * The plug-in's service id on bStats, which no file of the project holds: set it here.
     */
    private static final int SERVICE_ID = 0;

    /**
     * Starts bStats reporting for this plugin under SERVICE_ID.
     */
    public MetricsBukkit(TWMBukkit plugin) {
        super(plugin, SERVICE_ID);
    }

    /**
     * Makes the bStats AdvancedPie chart available through this class; each call of the callable
     * supplies the pie's map of labels to counts.
     */
    public static class AdvancedPie extends org.bstats.charts.AdvancedPie {

        public AdvancedPie(String chartId, Callable<Map<String, Integer>> callable) {
            super(chartId, callable);
        }
    }
}
