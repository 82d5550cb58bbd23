/*
 * Declares a single hook that injects into a ConfigurationFragment2.
 */
package app.devicestest;

public interface ConfigurationFragment2Injector {

    void injectConfigurationFragment2(ConfigurationFragment2 fragment);

}
