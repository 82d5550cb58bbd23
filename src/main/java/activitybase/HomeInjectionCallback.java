/*
 * Context-available listener that BaseHomeActivity2 registers in its constructor. When the
 * activity's context becomes available, it starts the owner's once-only injection.
 */
package activitybase;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class HomeInjectionCallback
        implements OnContextAvailableListener
{
    public final BaseHomeActivity2 owner;

    public HomeInjectionCallback(BaseHomeActivity2 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context)
    {
        owner.inject();
    }
}
