/*
 * Makes an EpsActivity subclass run Hilt injection when its context becomes available. Each
 * constructor registers a DeviceSecurityRequirementsActivityCallback that calls inject, which runs
 * once per instance.
 */
package com.tordavan.epsmobile.features.security;

import com.tordavan.epsmobile.features.common.views.EpsActivity;

public abstract class DeviceSecurityRequirementsActivityBase extends EpsActivity {
	public boolean injected = false;

	public DeviceSecurityRequirementsActivityBase() {
		this.addOnContextAvailableListener(new DeviceSecurityRequirementsActivityCallback(this));
	}

	// Always uses the device security requirements layout; the given id is not used.
	public DeviceSecurityRequirementsActivityBase(int contentLayoutId) {
		super(com.tordavan.protection24.R.layout.activity_device_security_requirements);
		this.addOnContextAvailableListener(new DeviceSecurityRequirementsActivityCallback(this));
	}

	@Override
	public final void inject() {
		// The flag is set before injection, so later callbacks do nothing. The component must be a
		// SecurityActivityInjector and this activity must be a DeviceSecurityRequirementsActivity,
		// or a cast throws.
		if (!this.injected) {
			this.injected = true;
			((SecurityActivityInjector) this.generatedComponent()).injectDeviceSecurityRequirementsActivity((DeviceSecurityRequirementsActivity) this);
		}

	}
}
