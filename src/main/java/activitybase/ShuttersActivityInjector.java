package activitybase;

import com.tordavan.epsmobile.activities.ConfigurationShuttersActivity_;

/**
 * Injection entry point supplying dependencies to a ConfigurationShuttersActivity_ instance.
 */
public interface ShuttersActivityInjector
{
    public void injectShutters(ConfigurationShuttersActivity_ activity);
}
