/*
 * Starts the fragment's view model countdown on each invocation, so repeated calls start it again.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

private class StartCountdownWhenResumed(private val fragment: KeyboardCodeListFragment) :
    () -> Unit {
    override operator fun invoke() {
        fragment.viewModel.countdown.start()
    }
}
