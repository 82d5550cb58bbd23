/*
 * Declares a single hook that injects into a ConfigurationFragment.
 */
package app.devicestest;

public interface ConfigurationFragmentInjector {
    void injectConfigurationFragment(ConfigurationFragment fragment);
}
