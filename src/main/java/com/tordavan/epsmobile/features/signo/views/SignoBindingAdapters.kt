package com.tordavan.epsmobile.features.signo.views

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.databinding.BindingAdapter
import com.tordavan.epsmobile.features.common.views.setAdapterItems

@BindingAdapter(value = ["operationalPeriods"])
fun AppCompatAutoCompleteTextView.setOperationalPeriods(data: List<PeriodMode>?) {
    // Each item's toString() is shown in the field; false keeps setText from filtering the
    // dropdown by that text.
    setAdapterItems(data) { item -> setText(item.toString(), false) }
}

@BindingAdapter(value = ["waterSubtypeValues"])
fun AppCompatAutoCompleteTextView.setWaterSubtypes(data: List<WaterSubtype>?) {
    setAdapterItems(data) { item -> setText(item.toString(), false) }
}
