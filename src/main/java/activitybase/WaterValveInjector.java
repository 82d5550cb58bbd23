/*
 * Declares the single method that injects dependencies into a WaterValveActivity.
 */
package activitybase;

public interface WaterValveInjector {
    void inject(WaterValveActivity activity);
}
