package events;

import java.util.List;
import com.tordavan.epsmobile.models.test.TestableDevice;

/**
 * Otto event: Devices that can be tested; error when the call failed.
 */
public final class DevicesReceivedEvent {
    public final List<TestableDevice> devices;
    public final boolean error;

    public DevicesReceivedEvent(List<TestableDevice> devices) {
        this.devices = devices;
        this.error = false;
    }

    public DevicesReceivedEvent() {
        this.devices = null;
        this.error = true;
    }
}
