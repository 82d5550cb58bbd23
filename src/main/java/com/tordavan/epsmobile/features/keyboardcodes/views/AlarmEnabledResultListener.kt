package com.tordavan.epsmobile.features.keyboardcodes.views

import android.app.Activity
import android.os.Build
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem

class AlarmEnabledResultListener(private val fragment: KeyboardCodesAlarmEnabledFragment) :
    e.b_2 {
    override fun b(p0: Any?) {
        val result = p0 as e.a_2
        // Only RESULT_OK with extras holding a mode acts. Cancelled results or a missing mode
        // change nothing.
        if (result.c == Activity.RESULT_OK) {
            result.A?.extras?.let { bundle ->
                val newMode = if (Build.VERSION.SDK_INT >= 33) {
                    a2.s_2.h(bundle)
                } else {
                    bundle.getSerializable("ACTIVITY_RESULT_NEW_MODE") as? SecuritySystem.State
                } as SecuritySystem.State?

                if (newMode != null) {
                    // Loading is true only for OFF and false for every other mode.
                    fragment.activityViewModel.isLoading =
                        newMode == SecuritySystem.State.OFF
                    // The mode change waits until the fragment is resumed.
                    fragment.launchWhenResumed {
                        fragment.changeMode(newMode)
                    }
                }
            }
        }
    }
}
