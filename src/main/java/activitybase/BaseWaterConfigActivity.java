/*
 * Water-configuration variant of WaterValveActivity. Its overridden inject takes dependencies from
 * ConfigWaterInjector for a ConfigurationWaterActivity_, guarded by its own flag.
 */
package activitybase;

import com.tordavan.epsmobile.activities.ConfigurationWaterActivity_;

public abstract class BaseWaterConfigActivity extends WaterValveActivity
{
    public boolean waterInjected = false;

    public BaseWaterConfigActivity()
    {
        super();
        addOnContextAvailableListener(new WaterInjectionCallback(this));
    }

    @Override
    public final void inject()
    {
        if (!waterInjected)
        {
            // Set first, so a repeated inject call skips injection.
            waterInjected = true;
            ConfigWaterInjector injector = (ConfigWaterInjector) generatedComponent();
            injector.inject((ConfigurationWaterActivity_) this);
        }
    }
}
