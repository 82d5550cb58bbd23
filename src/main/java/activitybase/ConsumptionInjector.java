/*
 * Declares the single method that injects dependencies into a WaterConsumptionActivity.
 */
package activitybase;

public interface ConsumptionInjector {
    void inject(WaterConsumptionActivity activity);
}
