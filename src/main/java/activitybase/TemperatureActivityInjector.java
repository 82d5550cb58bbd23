package activitybase;

/**
 * Injection entry point supplying dependencies to a TemperatureActivity.
 */
public interface TemperatureActivityInjector
{
    public void injectTemperature(TemperatureActivity activity);
}
