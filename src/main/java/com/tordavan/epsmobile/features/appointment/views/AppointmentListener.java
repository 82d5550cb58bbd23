/*
 * Single callback with no arguments, fired for an appointment event.
 */
package com.tordavan.epsmobile.features.appointment.views;

public interface AppointmentListener {
    void onAppointmentEvent();
}
