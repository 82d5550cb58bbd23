package scope

import app.callbacks.CoroutineScopes
import kotlinx.coroutines.CoroutineScope

/**
 * The application-wide coroutine scope handed to screens for work that must outlive them (the
 * clean-up after a login, for one): the process scope of [CoroutineScopes].
 */
class AppCoroutineScope : CoroutineScope by CoroutineScopes.applicationScope
