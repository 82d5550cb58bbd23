/*
 * Declares the single method that injects dependencies into a WaterActivity_.
 */
package activitybase;

import com.tordavan.epsmobile.activities.WaterActivity_;

public interface WaterInjector {
    void inject(WaterActivity_ activity);
}
