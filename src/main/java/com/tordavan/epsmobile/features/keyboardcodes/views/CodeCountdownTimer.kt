package com.tordavan.epsmobile.features.keyboardcodes.views

import android.os.CountDownTimer
import com.google.android.gms.internal.measurement.v6_2

class CodeCountdownTimer(private val viewModel: KeyboardCodeListViewModel) :
    CountDownTimer(30000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Remaining time as float seconds, e.g. 29400 ms gives 29.4f, is passed through v6_2.c.
        viewModel.mutableCounter.k(
            v6_2.c(millisUntilFinished / 1000f)
        )
    }

    override fun onFinish() {
        // Ends the 30 s countdown at exactly 0.
        viewModel.mutableCounter.k(0)
    }
}
