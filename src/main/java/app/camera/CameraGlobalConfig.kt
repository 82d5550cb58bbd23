/*
 * Holds three camera flags: sound enabled, private mode enabled, and sound eligibility.
 */
package app.camera

data class CameraGlobalConfig(val isSoundEnabled: Boolean, val isPrivateModeEnabled: Boolean, val isSoundEligible: Boolean)
