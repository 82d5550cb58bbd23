/*
 * Callback through which the component injects the appointment activity.
 */
package com.tordavan.epsmobile.features.appointment.views;

public interface AppointmentActivityInjector {
    void injectAppointmentActivity();
}
