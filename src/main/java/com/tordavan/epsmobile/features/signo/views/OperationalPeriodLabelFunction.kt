/*
 * Maps a period DTO to its display label for an autocomplete text view, resolving resources
 * through the view's current context.
 */
package com.tordavan.epsmobile.features.signo.views

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.tordavan.epsmobile.core.network.model.signo.common.SignoPeriodDto
import com.tordavan.epsmobile.features.common.views.periodLabel

internal class OperationalPeriodLabelFunction(private val view: AppCompatAutoCompleteTextView) :
    (SignoPeriodDto) -> String {
    override fun invoke(dto: SignoPeriodDto): String {
        val context = view.context
        // orEmpty turns a null label into an empty string.
        return periodLabel(dto, context).orEmpty()
    }
}
