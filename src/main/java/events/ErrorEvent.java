package events;

import com.tordavan.epsmobile.core.model.WsError;

/**
 * Otto event: An error to show: the server error when there is one, and handled when nothing is to be shown.
 */
public final class ErrorEvent {
    public final WsError wsError;
    public final boolean handled;

    public ErrorEvent() {
        this.wsError = null;
        this.handled = false;
    }

    public ErrorEvent(WsError wsError) {
        this.wsError = wsError;
        this.handled = false;
    }

    public ErrorEvent(boolean handled) {
        this.wsError = null;
        this.handled = handled;
    }
}
