package com.tordavan.epsmobile.features.changepassword.views

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.actions.FragmentClickListener
import com.tordavan.epsmobile.analytics.ScreenTracked
import com.tordavan.epsmobile.databinding.ForgottenLoginSuccessFragmentBinding
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding

@ScreenTracked(screenName = "ChangePasswordSuccess")
class ChangePasswordSuccessFragment :
    Fragment(R.layout.change_password_success_fragment) {
    private val binding by viewBinding(ForgottenLoginSuccessFragmentBinding::bind)
    /**
     * The arguments are resolved lazily, so they are first read on the button tap, not when the
     * view is created.
     */
    val navArgs = navArgs<ChangePasswordSuccessFragmentArgs>()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Swallow back presses so the user can only leave through the button
        activity
            ?.onBackPressedDispatcher
            ?.addCallback(this) {}
        // The button leaves for the exit destination with its args, or closes the activity.
        binding.mainButton.setOnClickListener(FragmentClickListener(3, this))
    }
}
