/*
 * Carries the shutter list on the bus; the no-argument constructor marks a failure and leaves the
 * list null.
 */
package events;

import java.util.List;
import com.tordavan.epsmobile.models.shutters.ShutterDevice;

/**
 * Otto event: The shutters; error when the call failed.
 */
public final class ShutterListEvent {
    /**
     * Always null when error is true.
     */
    public final List<ShutterDevice> shutters;
    public final boolean error;

    public ShutterListEvent(List<ShutterDevice> shutters) {
        this.shutters = shutters;
        this.error = false;
    }

    public ShutterListEvent() {
        this.shutters = null;
        this.error = true;
    }
}
