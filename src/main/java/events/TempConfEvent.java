package events;

import com.tordavan.epsmobile.models.temperature.TemperatureSummary;

/**
 * Otto event: The temperature summary; error when the call failed.
 */
public final class TempConfEvent {
    public final TemperatureSummary summary;
    public final boolean error;

    public TempConfEvent(TemperatureSummary summary) {
        this.summary = summary;
        this.error = false;
    }

    public TempConfEvent() {
        this.summary = null;
        this.error = true;
    }

    public boolean isError() {
        return error;
    }
}
