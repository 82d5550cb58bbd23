package threading;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler of the main thread, on which the request manager delivers its events.
 */
public final class MainThread {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThread() {
    }
}
