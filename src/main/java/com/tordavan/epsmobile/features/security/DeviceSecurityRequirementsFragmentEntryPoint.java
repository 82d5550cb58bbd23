/*
 * Declares an injection method that takes a DeviceSecurityRequirementsFragment.
 */
package com.tordavan.epsmobile.features.security;

public interface DeviceSecurityRequirementsFragmentEntryPoint {
	void inject(DeviceSecurityRequirementsFragment fragment);
}
