/*
 * Carries a camera list request's outcome on the Otto bus; the list constructor means success,
 * while the empty constructor means failure and leaves cameras null.
 */
package events;

import java.util.List;
import com.tordavan.epsmobile.models.video.Camera;

/**
 * Otto event: The camera list; error when the call failed.
 */
public final class CamerasReceivedEvent {
    public final List<Camera> cameras;
    public final boolean error;

    public CamerasReceivedEvent(List<Camera> cameras) {
        this.cameras = cameras;
        this.error = false;
    }

    /**
     * Subscribers must check error or isError() before reading cameras, which is null here.
     */
    public CamerasReceivedEvent() {
        this.cameras = null;
        this.error = true;
    }

    public boolean isError() {
        return error;
    }
}
