package app.devicestest;

/**
 * ContextFragment casts the value from generatedComponent() to this and injects the DevicesTestFragment once.
 */
public interface DevicesTestFragmentInjector {
    void injectDevicesTestFragment(DevicesTestFragment fragment);
}
