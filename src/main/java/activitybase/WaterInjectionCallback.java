package activitybase;

import callbacks.CallbackListener;

/**
 * Callback that calls inject() on its water configuration owner.
 */
public final class WaterInjectionCallback
        implements CallbackListener
{
    public final BaseWaterConfigActivity owner;

    public WaterInjectionCallback(BaseWaterConfigActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onCallback()
    {
        owner.inject();
    }
}
