/*
 * Maps a water type DTO to its display label for an autocomplete text view, resolving resources
 * through the view's current context.
 */
package com.tordavan.epsmobile.features.signo.views

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.tordavan.epsmobile.core.network.model.signo.common.SignoWaterTypeDto
import com.tordavan.epsmobile.features.common.views.waterTypeLabel

internal class WaterSubtypeLabelFunction(private val view: AppCompatAutoCompleteTextView) :
    (SignoWaterTypeDto) -> String {
    override fun invoke(dto: SignoWaterTypeDto): String {
        val context = view.context
        // orEmpty turns a null label into an empty string.
        return waterTypeLabel(dto, context).orEmpty()
    }
}
