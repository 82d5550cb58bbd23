/*
 * Lists the activity lifecycle callbacks; its one entry registers fragment callbacks.
 */
package app.lifecycle

object ActivityCallbacks {

    val callbacks = listOf(
        FragmentCallbackRegistrar()
    )
}
