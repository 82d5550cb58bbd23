package screens;

import events.ErrorEvent;

/**
 * A screen that handles a server error itself.
 */
public interface ErrorHandler {
    void handleWsError(ErrorEvent event);
}
