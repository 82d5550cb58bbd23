/*
 * Callback through which the component injects the appointment confirm fragment.
 */
package com.tordavan.epsmobile.features.appointment.views;

public interface AppointmentConfirmFragmentInjector {
    void injectAppointmentConfirmFragment();
}
