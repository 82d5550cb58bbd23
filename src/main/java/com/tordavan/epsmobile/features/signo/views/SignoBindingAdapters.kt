/*
 * Data-binding setters that fill an auto-complete text view with a list of periods or water
 * subtypes, each item shown through a label function built around the view.
 */
package com.tordavan.epsmobile.features.signo.views

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.databinding.BindingAdapter
import com.tordavan.epsmobile.core.network.model.signo.common.SignoPeriodDto
import com.tordavan.epsmobile.core.network.model.signo.common.SignoWaterTypeDto
import com.tordavan.epsmobile.features.common.views.setAdapterItems

@BindingAdapter(value = ["operationalPeriods"])
fun AppCompatAutoCompleteTextView.setOperationalPeriods(data: List<SignoPeriodDto>?) {
    // Each item is shown through its period label.
    setAdapterItems(data, OperationalPeriodLabelFunction(this))
}

/**
 * The list may be null; it goes to setAdapterItems as is, paired with a water subtype label
 * function.
 */
@BindingAdapter(value = ["waterSubtypeValues"])
fun AppCompatAutoCompleteTextView.setWaterSubtypes(data: List<SignoWaterTypeDto>?) {
    setAdapterItems(data, WaterSubtypeLabelFunction(this))
}
