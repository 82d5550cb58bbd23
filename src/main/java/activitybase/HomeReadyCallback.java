package activitybase;

import listeners.CallbackListener;

/**
 * Runs host injection once the context is available. The host's own flag keeps it to once.
 */
public final class HomeReadyCallback implements CallbackListener {
    public final BaseInjectedActivity2 host;

    public HomeReadyCallback(BaseInjectedActivity2 host) {
        this.host = host;
    }

    @Override
    public final void onAvailable() {
        host.inject();
    }
}
