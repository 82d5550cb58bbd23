package events;

import com.tordavan.epsmobile.models.temperature.TemperatureHistory;

/**
 * Otto event: The temperature history; failed when the call failed.
 */
public final class TemperaturesEvent {
    public final TemperatureHistory history;
    public final boolean failed;

    public TemperaturesEvent(TemperatureHistory history) {
        this.history = history;
        this.failed = false;
    }

    public TemperaturesEvent() {
        this.history = null;
        this.failed = true;
    }
}
