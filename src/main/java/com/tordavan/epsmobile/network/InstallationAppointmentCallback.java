/*
 * Turns the installation-appointment response into an InstallationAppointmentEvent on the
 * manager's event bus. A successful response with a body is mapped to a domain object in zoneId.
 * Any other response posts the event with null. On failure, an EOFException also posts null, and
 * every other error goes to BaseCallback. Both paths that post reset manager.statusRequested
 * first.
 */
package com.tordavan.epsmobile.network;

import com.tordavan.epsmobile.core.model.loginblocker.InstallationAppointment;
import com.tordavan.epsmobile.core.network.model.loginblocker.InstallationAppointmentDto;

import events.InstallationAppointmentEvent;

import java.time.ZoneId;

import java.io.EOFException;

import app.mapper.InstallationMapperKt;

import retrofit2.Call;
import retrofit2.Response;

public final class InstallationAppointmentCallback extends EpsRequestManager.BaseCallback<InstallationAppointmentDto> {
  public final EpsRequestManager manager;
  public final ZoneId zoneId;

  public InstallationAppointmentCallback(EpsRequestManager manager, ZoneId zoneId) {
    // BaseCallback is an inner class of EpsRequestManager, so its constructor needs the manager as
    // enclosing instance.
    manager.super();
    this.manager = manager;
    this.zoneId = zoneId;
  }

  @Override
  public final void onResponse(Call<InstallationAppointmentDto> call, Response<InstallationAppointmentDto> response) {
    InstallationAppointment installationAppointment = null;
    if (response.isSuccessful() && response.body() != null) {
      installationAppointment = InstallationMapperKt.toInstallationAppointment(response.body(),
          zoneId);
    }
    // The flag is reset for unsuccessful responses too, not only when an appointment was mapped.
    manager.statusRequested = false;
    manager.eventBus.post(new InstallationAppointmentEvent(installationAppointment));
  }

  @Override
  public final void onFailure(Call<InstallationAppointmentDto> call, Throwable t) {
    // an empty body means there is no appointment
    if (t instanceof EOFException) {
      manager.statusRequested = false;
      manager.eventBus.post(new InstallationAppointmentEvent((InstallationAppointment) null));
      return;
    }
    super.onFailure(call, t);
  }
}
