/*
 * Base activity whose constructors both register an AppointmentActivityDelegate, so inject() runs
 * once the activity's context becomes available.
 */
package com.tordavan.epsmobile.features.appointment.views;

import com.tordavan.epsmobile.features.common.views.EpsActivity;

public abstract class BaseAppointmentActivity extends EpsActivity {
    public boolean injected = false;
    public BaseAppointmentActivity() {
        addOnContextAvailableListener(new AppointmentActivityDelegate(BaseAppointmentActivity.this));
    }

    @Override
    public final void inject() {
        // The flag is set before the injector runs, so injection is attempted at most once even if
        // it throws. The instance must be an AppointmentActivity or the cast fails.
        if (!injected) {
            injected = true;
            AppointmentActivityInjector injector = (AppointmentActivityInjector) generatedComponent();
            AppointmentActivity appointmentActivity = (AppointmentActivity) this;
            injector.injectAppointmentActivity();
        }
    }

    public BaseAppointmentActivity(int contentLayoutId) {
        super(com.tordavan.protection24.R.layout.activity_appointment);
        addOnContextAvailableListener(new AppointmentActivityDelegate(BaseAppointmentActivity.this));
    }
}
