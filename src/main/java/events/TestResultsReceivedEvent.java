package events;

import com.tordavan.epsmobile.models.test.DeviceTestResponse;

/**
 * Otto event: Results of a devices test; error when the test could not be run or read.
 */
public final class TestResultsReceivedEvent {
    public final DeviceTestResponse response;
    public final boolean error;

    public TestResultsReceivedEvent(DeviceTestResponse response) {
        this.response = response;
        this.error = false;
    }

    public TestResultsReceivedEvent() {
        this.response = null;
        this.error = true;
    }

    public TestResultsReceivedEvent(int code) {
        this.response = null;
        this.error = true;
    }
}
