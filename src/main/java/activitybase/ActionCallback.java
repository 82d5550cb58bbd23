/*
 * Listener for a Play services Task that acts on kind once the task completes. With kind 0 it
 * stores the current time under lastInAppReviewPromptDate in the home activity's preferences and
 * then calls checkConnectionAndFetch. Any other kind releases the wakeful intent held in payload.
 */
package activitybase;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.legacy.content.WakefulBroadcastReceiver;

import java.time.Instant;

import org.androidannotations.api.sharedpreferences.SharedPreferencesCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ActionCallback implements OnCompleteListener
{

    public final int kind;
    public final Object payload;

    public ActionCallback(int kind, Object payload)
    {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onComplete(Task task)
    {
        switch (kind)
        {
            case 0:
            {
                // With kind 0 the payload must be a HomeActivity; anything else fails this cast
                // with ClassCastException.
                HomeActivity home = (HomeActivity) payload;
                SharedPreferences preferences = home.accountManager.getSharedPreferences();
                SharedPreferencesCompat.apply(preferences.edit().putLong("lastInAppReviewPromptDate", Instant.now().toEpochMilli()));
                home.checkConnectionAndFetch();
                break;
            }
            default:
                // For every non-zero kind the payload must be the Intent whose wake lock is being
                // released.
                WakefulBroadcastReceiver.completeWakefulIntent((Intent) payload);
        }
    }
}
