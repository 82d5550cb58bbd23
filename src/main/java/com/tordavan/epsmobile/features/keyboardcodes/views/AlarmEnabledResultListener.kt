/*
 * Handles the result of an activity started for KeyboardCodesAlarmEnabledFragment. On RESULT_OK it
 * reads the requested security system state from the result extras. If a state is found, it sets
 * the activity view model's loading flag and starts the mode change in the fragment's lifecycle
 * scope. A cancelled result, missing extras or a missing or wrongly typed value is ignored.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import android.app.Activity
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import kotlinx.coroutines.launch

class AlarmEnabledResultListener(private val fragment: KeyboardCodesAlarmEnabledFragment) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(p0: ActivityResult) {
        val result = p0
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.extras?.let { bundle ->
                val newMode = if (Build.VERSION.SDK_INT >= 33) {
                    BundleCompat.getSerializable(bundle, "ACTIVITY_RESULT_NEW_MODE", SecuritySystem.State::class.java)
                } else {
                    bundle.getSerializable("ACTIVITY_RESULT_NEW_MODE") as? SecuritySystem.State
                } as SecuritySystem.State?

                if (newMode != null) {
                    // isLoading becomes true only for OFF and is set to false for any other state.
                    fragment.activityViewModel.isLoading =
                        newMode == SecuritySystem.State.OFF
                    fragment.lifecycleScope.launch {
                        fragment.launchAlarmModeChangeWhenResumed(newMode)
                    }
                }
            }
        }
    }
}
