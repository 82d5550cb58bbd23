package com.tordavan.epsmobile.feature.temporaryabsence

import androidx.compose.material.DismissDirection
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FixedThreshold
import androidx.compose.ui.unit.dp

// Swipe distance an item has to pass in either direction before it counts as dismissed.
@OptIn(ExperimentalMaterialApi::class)
internal object DismissableAbsenceItemDirection : (DismissDirection) -> FixedThreshold {
    /**
     * The direction is ignored, so both swipe directions need the same 128 dp to dismiss.
     */
    override fun invoke(direction: DismissDirection): FixedThreshold = FixedThreshold(128.dp)
}
