/*
 * Carries the outdoor temperature on the bus; the no-argument constructor sets failed and leaves
 * the temperature null.
 */
package events;

import com.tordavan.epsmobile.models.temperature.TemperatureOutdoor;

/**
 * Otto event: The outdoor temperature; failed when the call failed.
 */
public final class TempOutdoorEvent {
    /**
     * Always null when failed is true, so check failed first.
     */
    public final TemperatureOutdoor temperatureOutdoor;
    public final boolean failed;

    public TempOutdoorEvent(TemperatureOutdoor temperatureOutdoor) {
        this.temperatureOutdoor = temperatureOutdoor;
        this.failed = false;
    }

    public TempOutdoorEvent() {
        this.temperatureOutdoor = null;
        this.failed = true;
    }
}
