package activitybase;

import callbacks.CallbackListener;

/**
 * Injection callback that calls inject() on the temperature configuration activity.
 */
public final class TemperatureInjectionCallback implements CallbackListener
{
    public final BaseTemperatureConfigActivity owner;

    public TemperatureInjectionCallback(BaseTemperatureConfigActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onCallback()
    {
        owner.inject();
    }
}
