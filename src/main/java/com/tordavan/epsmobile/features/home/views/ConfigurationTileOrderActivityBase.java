/*
 * Activity base that requests injection once. Each constructor registers a listener that calls
 * inject() when the activity's context becomes available, and inject() uses the component from the
 * inherited generatedComponent.
 */
package com.tordavan.epsmobile.features.home.views;

import com.tordavan.epsmobile.features.common.views.EpsActivity;
import com.tordavan.protection24.R;

public abstract class ConfigurationTileOrderActivityBase extends EpsActivity {
    public boolean tileOrderInjected = false;

    public ConfigurationTileOrderActivityBase() {
        addOnContextAvailableListener(new ConfigurationTileOrderActivityContextListener(this));
    }

    @Override
    public final void inject() {
        // The flag stops a repeated call from injecting a second time, for example a second
        // context-available callback.
        if (!tileOrderInjected) {
            tileOrderInjected = true;
            ConfigurationTileOrderActivityEntryPoint entryPoint =
                    (ConfigurationTileOrderActivityEntryPoint) generatedComponent();
            // The cast throws ClassCastException unless this activity is a
            // ConfigurationTileOrderActivity.
            ConfigurationTileOrderActivity activity = (ConfigurationTileOrderActivity) this;
            entryPoint.injectConfigurationTileOrderActivity();
        }
    }

    // The layout is fixed; the argument is not used.
    public ConfigurationTileOrderActivityBase(int contentLayoutId) {
        super(R.layout.activity_conf_home_widgets_order);
        addOnContextAvailableListener(new ConfigurationTileOrderActivityContextListener(this));
    }
}
