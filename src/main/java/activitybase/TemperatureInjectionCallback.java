package activitybase;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Context-available listener that BaseTemperatureConfigActivity registers in its constructor. Once
 * the activity has a context, it calls the owner's inject, which is guarded to run once.
 */
public final class TemperatureInjectionCallback implements OnContextAvailableListener
{
    public final BaseTemperatureConfigActivity owner;

    public TemperatureInjectionCallback(BaseTemperatureConfigActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context)
    {
        owner.inject();
    }
}
