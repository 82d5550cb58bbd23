/*
 * Context-available listener that BaseWaterConfigActivity registers in its constructor. When the
 * activity's context becomes available, it triggers the owner's once-only injection.
 */
package activitybase;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class WaterInjectionCallback
        implements OnContextAvailableListener
{
    public final BaseWaterConfigActivity owner;

    public WaterInjectionCallback(BaseWaterConfigActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context)
    {
        owner.inject();
    }
}
