/*
 * Provides an app-wide IO scope whose SupervisorJob keeps one failed child from cancelling the
 * others.
 */
package app.callbacks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object CoroutineScopes {
    var applicationScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
