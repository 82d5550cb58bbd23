package activitybase;

import listeners.CallbackListener;

/**
 * Runs host injection once the context is available. The host's flag keeps it to once.
 */
public final class SimpleReadyCallback implements CallbackListener {
    public final BaseSimpleFragmentActivity host;

    public SimpleReadyCallback(BaseSimpleFragmentActivity host) {
        this.host = host;
    }

    @Override
    public final void onAvailable() {
        host.inject();
    }
}
