package com.tordavan.epsmobile.features.signo.views.inout

import kotlin.time.DurationUnit
import kotlin.time.toDuration

// Stores the chosen start time in milliseconds and moves the end time after it if needed.
internal class TimeStartSelectedListener(
    private val viewModel: SignoRuleInOutEditViewModel,
) : (Int, Int) -> Unit {

    override fun invoke(hour: Int, minute: Int) {
        viewModel.startTime.value = (hour.toDuration(DurationUnit.HOURS) + minute.toDuration(DurationUnit.MINUTES)).inWholeMilliseconds
        val start = viewModel.startTime.value
        val end = viewModel.endTime.value
        if (start != null && end != null) {
            // This keeps end strictly after start, except a start of 23:59, which sets end to 23:59.
            // A start of 10:00 (36,000,000 ms) past an end of 09:00 moves end to 10:01 (36,060,000 ms).
            if (start > end) viewModel.endTime.value = start.plus(1.toDuration(DurationUnit.MINUTES).inWholeMilliseconds)
                .coerceAtMost(1.toDuration(DurationUnit.DAYS).inWholeMilliseconds - 1.toDuration(DurationUnit.MINUTES).inWholeMilliseconds)
        }
    }

}
