/*
 * Pairs the camera sound flag with the private mode flag as one value.
 */
package app.camera

data class CameraSoundPrivateModeConfig(val isSoundEnabled: Boolean, val isPrivateModeEnabled: Boolean)
