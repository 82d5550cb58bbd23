/*
 * Callback that takes no arguments and does nothing when invoked.
 */
package com.tordavan.epsmobile.feature.camera.configuration

internal object DeleteDialogNoOp : () -> Unit {
    override fun invoke() = Unit
}
