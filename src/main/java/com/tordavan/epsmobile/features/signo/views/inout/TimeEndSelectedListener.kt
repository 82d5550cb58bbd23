package com.tordavan.epsmobile.features.signo.views.inout

import kotlin.time.DurationUnit
import kotlin.time.toDuration

// Stores the chosen end time in milliseconds and moves the start time before it if needed.
internal class TimeEndSelectedListener(
    private val viewModel: SignoRuleInOutEditViewModel,
) : (Int, Int) -> Unit {

    override fun invoke(hour: Int, minute: Int) {
        viewModel.endTime.value = (hour.toDuration(DurationUnit.HOURS) + minute.toDuration(DurationUnit.MINUTES)).inWholeMilliseconds
        val start = viewModel.startTime.value
        val end = viewModel.endTime.value
        if (start != null && end != null) {
            // This keeps start strictly before end, except an end of midnight, which sets start to midnight.
            // An end of 08:00 (28,800,000 ms) below a start
            // of 09:00 moves start to 07:59 (28,740,000 ms).
            if (end < start) viewModel.startTime.value = end.minus(1.toDuration(DurationUnit.MINUTES).inWholeMilliseconds).coerceAtLeast(0L)
        }
    }

}
