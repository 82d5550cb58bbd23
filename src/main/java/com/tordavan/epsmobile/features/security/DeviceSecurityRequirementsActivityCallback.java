/*
 * Passes the activity's context-available event on to
 * DeviceSecurityRequirementsActivityBase.inject and ignores the context. Each base constructor
 * registers one, so injection runs during activity creation.
 */
package com.tordavan.epsmobile.features.security;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class DeviceSecurityRequirementsActivityCallback implements OnContextAvailableListener {
	public final DeviceSecurityRequirementsActivityBase activity;

	public DeviceSecurityRequirementsActivityCallback(DeviceSecurityRequirementsActivityBase activity) {
		this.activity = activity;
	}

	@Override
	public final void onContextAvailable(Context context) {
		this.activity.inject();
	}
}
