package events;

import com.tordavan.epsmobile.core.model.loginblocker.InstallationAppointment;

/**
 * Otto event: The installation appointment, or null when there is none or the call failed.
 */
public final class InstallationAppointmentEvent {
    public final InstallationAppointment installationAppointment;

    public InstallationAppointmentEvent(InstallationAppointment installationAppointment) {
        this.installationAppointment = installationAppointment;
    }
}
