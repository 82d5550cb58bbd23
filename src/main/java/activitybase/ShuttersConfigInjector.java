/*
 * Declares the injection call that HiltShuttersBase makes on its generated component.
 */
package activitybase;

public interface ShuttersConfigInjector {
    void inject(ShuttersConfigActivity shuttersConfigActivity);
}
