package com.tordavan.epsmobile.features.security;

import callbacks.CallbackListener;

public final class DeviceSecurityRequirementsActivityCallback implements CallbackListener {
	public final DeviceSecurityRequirementsActivityBase activity;

	public DeviceSecurityRequirementsActivityCallback(DeviceSecurityRequirementsActivityBase activity) {
		this.activity = activity;
	}

	@Override
	public final void onReady() {
		// inject() checks its own flag, so repeated onReady calls inject once.
		this.activity.inject();
	}
}
