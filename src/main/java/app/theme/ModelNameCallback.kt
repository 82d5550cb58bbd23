/*
 * Bridges DeviceName's callback to a coroutine continuation, resuming with the resolved device
 * name, or with Build.MODEL when an error occurs or no info arrives.
 */
package app.theme

import android.os.Build
import com.jaredrummler.android.device.DeviceName
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ModelNameCallback(private val continuation: Continuation<String>): DeviceName.Callback {
    override fun onFinished(info: DeviceName.DeviceInfo?, error: Exception?) {
        if (error != null || info == null) {
            continuation.resume(Build.MODEL)
        } else {
            continuation.resume(info.name)
        }
    }
}
