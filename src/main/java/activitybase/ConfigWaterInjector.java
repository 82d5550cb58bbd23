/*
 * Declares the single method that injects dependencies into a ConfigurationWaterActivity_.
 */
package activitybase;

import com.tordavan.epsmobile.activities.ConfigurationWaterActivity_;

public interface ConfigWaterInjector {
    void inject(ConfigurationWaterActivity_ activity);
}
