/*
 * Context-available listener that calls the owning BaseAppointmentActivity's inject() as soon as a
 * context exists, so injection happens before the activity goes on.
 */
package com.tordavan.epsmobile.features.appointment.views;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class AppointmentActivityDelegate implements OnContextAvailableListener {
    public final BaseAppointmentActivity activity;

    public AppointmentActivityDelegate(BaseAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
