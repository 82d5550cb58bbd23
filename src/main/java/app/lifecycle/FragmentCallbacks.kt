/*
 * Lists the fragment lifecycle callbacks that FragmentCallbackRegistrar attaches to each
 * AppCompatActivity.
 */
package app.lifecycle

object FragmentCallbacks {

    val callbacks = listOf(
        RxFragmentLifecycleCallbacks()
    )
}
