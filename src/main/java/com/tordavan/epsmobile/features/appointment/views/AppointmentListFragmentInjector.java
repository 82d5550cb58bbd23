package com.tordavan.epsmobile.features.appointment.views;

/**
 * Implemented by the fragment component; injects the appointment list fragment once, on first attach.
 */
public interface AppointmentListFragmentInjector {
    void injectAppointmentListFragment();
}
