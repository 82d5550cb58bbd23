/*
 * Hooks one-time injection of the water screen to the moment its context becomes available, with
 * injectMembers guarded by its own flag and routed through WaterInjector.
 */
package activitybase;

import com.tordavan.epsmobile.activities.WaterActivity_;

public abstract class HiltWaterActivity extends WaterConsumptionActivity {
    public boolean waterInjected = false;

    public HiltWaterActivity() {
        addOnContextAvailableListener(new ComponentInjectListener(this));
    }

    @Override
    public final void injectMembers() {
        if (!waterInjected) {
            waterInjected = true;
            ((WaterInjector) generatedComponent()).inject((WaterActivity_) this);
        }
    }
}
