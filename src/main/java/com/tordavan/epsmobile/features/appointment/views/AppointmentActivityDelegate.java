package com.tordavan.epsmobile.features.appointment.views;

import listeners.CallbackListener;

public final class AppointmentActivityDelegate implements CallbackListener {
    public final BaseAppointmentActivity activity;

    public AppointmentActivityDelegate(BaseAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable() {
        // Runs injection once the activity's context is available; inject() itself ignores repeat
        // calls.
        activity.inject();
    }
}
