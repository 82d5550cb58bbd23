package activitybase;

import com.tordavan.epsmobile.activities.ConfigurationTemperatureActivity_;

/**
 * Injection entry point supplying dependencies to a ConfigurationTemperatureActivity_.
 */
public interface TemperatureConfigInjector
{
    public void injectTemperatureConfig(ConfigurationTemperatureActivity_ activity);
}
