package com.tordavan.epsmobile.features.changepassword.views;

import com.tordavan.epsmobile.features.common.views.EpsActivity;

public abstract class ChangePasswordActivityBase extends EpsActivity {
    public boolean hasInjected = false;

    public ChangePasswordActivityBase() {
        super();
        // Each constructor registers one listener, and only one constructor runs per instance.
        addOnContextAvailableListener(new ChangePasswordContextListener(this));
    }

    @Override
    public final void inject() {
        // Only the first call injects, however often context availability is reported.
        if (!hasInjected) {
            hasInjected = true;
            // Only the concrete activity may use this base.
            ChangePasswordActivity activity = (ChangePasswordActivity) this;
            ((ChangePasswordActivityInjector) generatedComponent()).injectChangePasswordActivity();
        }
    }

    // The given id is ignored; the change password layout is always used.
    public ChangePasswordActivityBase(int layoutResourceId) {
        super(com.tordavan.protection24.R.layout.activity_change_password);
        addOnContextAvailableListener(new ChangePasswordContextListener(this));
    }
}
