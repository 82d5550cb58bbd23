/*
 * Text-change callback that discards every string it receives.
 */
package com.tordavan.epsmobile.feature.camera.configuration

internal object IgnoreStringChange : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
