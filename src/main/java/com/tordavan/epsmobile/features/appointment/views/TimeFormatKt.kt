/*
 * Converts a time written like 14h30 into the short time format from resources, for example 14h30
 * into 14:30. When conversion fails, the original text is returned.
 */
@file:JvmName("TimeFormatKt")

package com.tordavan.epsmobile.features.appointment.views

import android.annotation.SuppressLint
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.getString
import java.text.SimpleDateFormat

@SuppressLint("SimpleDateFormat")
fun String.formatTime(): String {
    return try {
        val outputFormat = SimpleDateFormat(getString(R.string.global_time_format_short))
        val inputFormat = SimpleDateFormat("HH'h'mm")
        outputFormat.format(inputFormat.parse(this)!!)
    } catch (error: Throwable) {
        this
    }
}
