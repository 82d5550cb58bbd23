package app.devicestest;

public interface ConfigurationCallback {

    /**
     * Notified with the ConfigurationFragment2 instance when it is attached.
     */
    void onConfigurationAttached(ConfigurationFragment2 fragment);

}
