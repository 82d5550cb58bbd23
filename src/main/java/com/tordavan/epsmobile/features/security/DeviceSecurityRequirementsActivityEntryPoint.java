/*
 * Declares an injection method that takes a DeviceSecurityRequirementsActivity.
 */
package com.tordavan.epsmobile.features.security;

public interface DeviceSecurityRequirementsActivityEntryPoint {
	void inject(DeviceSecurityRequirementsActivity activity);
}
