/*
 * Temperature-configuration variant of TemperatureActivity. It overrides inject so that
 * dependencies come from TemperatureConfigInjector for a ConfigurationTemperatureActivity_. Its
 * own callback and flag drive injection.
 */
package activitybase;

import com.tordavan.epsmobile.activities.ConfigurationTemperatureActivity_;

public abstract class BaseTemperatureConfigActivity extends TemperatureActivity
{
    public boolean temperatureInjected = false;

    public BaseTemperatureConfigActivity()
    {
        super();
        addOnContextAvailableListener(new TemperatureInjectionCallback(this));
    }

    @Override
    public final void inject()
    {
        if (!temperatureInjected)
        {
            // Raised before injecting so that any later inject call returns at once.
            temperatureInjected = true;
            TemperatureConfigInjector injector = (TemperatureConfigInjector) generatedComponent();
            injector.injectTemperatureConfig((ConfigurationTemperatureActivity_) this);
        }
    }
}
