package events;

import java.util.List;
import com.tordavan.epsmobile.models.global.Device;

/**
 * Otto event: The temperature devices that were saved; error when saving failed.
 */
public final class TempConfPostedEvent {
    public final List<Device> devices;
    public final boolean error;

    public TempConfPostedEvent(List<Device> devices) {
        this.devices = devices;
        this.error = false;
    }

    public TempConfPostedEvent() {
        this.devices = null;
        this.error = true;
    }
}
