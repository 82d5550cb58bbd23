package helpers;

import android.content.Context;

import com.squareup.otto.Bus;

/**
 * The app-wide Otto bus (a singleton bean): the request manager and its callbacks post their
 * events here and the screens register on it. Events are posted on the main thread.
 */
public class ActivityHelper extends Bus {

    private static ActivityHelper instance;
    private static Context application;

    /**
     * The application's single bus, created on its first call.
     */
    public static synchronized ActivityHelper getEventBus(Context context) {
        Context app = context != null ? context.getApplicationContext() : application;
        if (instance == null || app != application) {
            instance = new ActivityHelper();
            application = app;
        }
        return instance;
    }
}
