package events;

import com.tordavan.epsmobile.models.schedule.AlarmSchedules;

/**
 * Otto event: The alarm schedules read from the server; error when the call failed.
 */
public final class AlarmSchedulesReceivedEvent {
    public final AlarmSchedules schedules;
    public final boolean error;

    public AlarmSchedulesReceivedEvent(AlarmSchedules schedules) {
        this.schedules = schedules;
        this.error = false;
    }

    public AlarmSchedulesReceivedEvent() {
        this.schedules = null;
        this.error = true;
    }
}
