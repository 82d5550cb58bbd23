package helpers;

import android.content.Context;

import com.squareup.otto.Bus;

/**
 * The app-wide Otto bus (a singleton bean): the request manager and its callbacks post their
 * events here and the screens register on it. Events are posted on the main thread.
 */
public class ActivityHelper extends Bus {

    private static ActivityHelper instance;

    /**
     * The single bus, created on the first call; the context is not kept.
     */
    public static synchronized ActivityHelper getEventBus(Context context) {
        if (instance == null) {
            instance = new ActivityHelper();
        }
        return instance;
    }
}
