package events;

import com.tordavan.epsmobile.core.model.WsError;

/**
 * Otto event: end of a login; carries the server error when the login failed.
 */
public final class LoginEvent {
    public final WsError wsError;

    public LoginEvent() {
        this.wsError = null;
    }

    public LoginEvent(WsError wsError) {
        this.wsError = wsError;
    }

    public boolean isError() {
        return wsError != null;
    }
}
