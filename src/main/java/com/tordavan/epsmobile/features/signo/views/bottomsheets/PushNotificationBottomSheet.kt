/*
 * Bottom sheet that shows the push-notification layout. Its button dismisses the sheet, and the
 * class adds no state and returns no result.
 */
package com.tordavan.epsmobile.features.signo.views.bottomsheets

import android.os.Bundle
import android.view.View
import com.tordavan.epsmobile.databinding.FragmentBottomSheetPushNotificationBinding
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding

class PushNotificationBottomSheet : InjectablePushNotificationBottomSheet(
    R.layout.fragment_bottom_sheet_push_notification
) {

    private val binding by viewBinding(FragmentBottomSheetPushNotificationBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click listener is attached here because the binding is only available once the view
        // exists.
        binding.button.setOnClickListener { dismiss() }
    }
}
