package activitybase;

import callbacks.CallbackListener;

/**
 * Callback that calls inject() on its BaseHomeActivity2 owner.
 */
public final class HomeInjectionCallback
        implements CallbackListener
{
    public final BaseHomeActivity2 owner;

    public HomeInjectionCallback(BaseHomeActivity2 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onCallback()
    {
        owner.inject();
    }
}
