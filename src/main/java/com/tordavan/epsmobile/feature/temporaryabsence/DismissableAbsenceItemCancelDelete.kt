/*
 * Cancels a pending swipe delete. It starts the animation that moves the swiped item back to rest,
 * then clears the showConfirmDialog flag right away, without waiting for the animation to end.
 */
package com.tordavan.epsmobile.feature.temporaryabsence

import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class DismissableAbsenceItemCancelDelete(
    private val coroutineScope: CoroutineScope,
    private val dismissState: DismissState,
    private val showConfirmDialog: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {

        // The animation suspends, so it is launched in the given scope. This lets invoke return at
        // once.
        coroutineScope.launch {
            cancelDeleteAnimation(dismissState)
        }

        showConfirmDialog.value = false

    }

}
