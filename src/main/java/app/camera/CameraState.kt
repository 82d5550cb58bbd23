/*
 * Models camera progress as in progress with a percent, done, or error.
 */
package app.camera

sealed interface CameraState {
    data class InProgress(val percent: Int) : CameraState
    data object Done : CameraState
    data object Error : CameraState
}
