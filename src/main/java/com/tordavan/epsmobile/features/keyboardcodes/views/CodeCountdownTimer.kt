package com.tordavan.epsmobile.features.keyboardcodes.views

import android.os.CountDownTimer
import kotlin.math.roundToInt

class CodeCountdownTimer(private val viewModel: KeyboardCodeListViewModel) :
    CountDownTimer(30000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Remaining time as float seconds, e.g. 29400 ms gives 29.4f, is rounded to whole seconds.
        viewModel.mutableCounter.value = (millisUntilFinished / 1000f).roundToInt()
    }

    override fun onFinish() {
        // Ends the 30 s countdown at exactly 0.
        viewModel.mutableCounter.value = 0
    }
}
