package events;

import com.tordavan.epsmobile.models.water.WaterConsumption;

/**
 * Otto event: Water consumption read from the server; error when the call failed.
 */
public final class ConsumptionEvent {
    public final WaterConsumption consumption;
    public final boolean error;

    public ConsumptionEvent(WaterConsumption consumption) {
        this.consumption = consumption;
        this.error = false;
    }

    public ConsumptionEvent() {
        this.consumption = null;
        this.error = true;
    }
}
