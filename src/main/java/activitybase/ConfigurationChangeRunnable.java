/*
 * Runnable that reapplies TemperatureFollowupFragment's layout for a given configuration;
 * onConfigurationChanged posts it with a 500 ms delay while the chart is hidden.
 */
package activitybase;

import android.content.res.Configuration;

public final class ConfigurationChangeRunnable implements Runnable {
    public final Configuration configuration;
    public final TemperatureFollowupFragment fragment;

    public ConfigurationChangeRunnable(TemperatureFollowupFragment fragment, Configuration configuration) {
        this.fragment = fragment;
        this.configuration = configuration;
    }

    @Override
    public final void run() {
        this.fragment.updateLayout(this.configuration);
    }
}
