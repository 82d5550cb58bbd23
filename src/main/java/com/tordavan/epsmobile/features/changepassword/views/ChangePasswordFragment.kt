/*
 * Runs the change-password screen: it binds the layout to ChangePasswordViewModel, reacts to the
 * actions that view model emits, and navigates to a success destination. Default navigation
 * arguments are filled in before args is first read. When a current password was passed, a
 * back-press callback that does nothing is installed. Collected actions hide the keyboard and
 * start validation, show a biometric re-enrollment dialog, or navigate to success; the activity
 * result launcher also navigates to success.
 */
package com.tordavan.epsmobile.features.changepassword.views

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import application.ApplicationBase as AppComponent
import app.ui.DialogHelper
import app.ui2.BaseActivity
import com.tordavan.epsmobile.analytics.ScreenTracked
import app.databinding.ChangePasswordBindingBase as FragmentChangePasswordBinding
import com.tordavan.epsmobile.extensions.repeatWhenStarted
import com.tordavan.epsmobile.features.common.views.EpsActivity
import com.tordavan.epsmobile.network.LoadingObserver
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.getString
import com.tordavan.tools.extensions.hideKeyboard
import com.tordavan.tools.extensions.viewBinding
import java.io.Serializable
import kotlinx.coroutines.flow.collectLatest

@ScreenTracked(screenName = "ChangePassword")
class ChangePasswordFragment :
    ChangePasswordFragmentBase(R.layout.fragment_change_password) {
    val binding by viewBinding(FragmentChangePasswordBinding::bind)
    val args by navArgs<ChangePasswordFragmentArgs>()
    val viewModel by viewModels<ChangePasswordViewModel>()
    /**
     * Registered as a property initializer so registration happens before the fragment starts; the
     * callback ignores the result code, so any return from a launched activity leads to success.
     */
    val activityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { navigateToSuccess() }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // navArgs builds args lazily from arguments and fails when the bundle is null, so the
        // defaults must be set before args is first read below.
        if (arguments == null) {
            val defaultArguments = Bundle()
            defaultArguments.putString("current_password", null)
            defaultArguments.putInt("exit_destination_id", 0)
            // Bundle implements Parcelable, so the putParcelable branch is the one taken here.
            if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
                defaultArguments.putParcelable("exit_destination_args", null)
            } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                defaultArguments.putSerializable("exit_destination_args", null)
            }
            arguments = defaultArguments
        }

        // Passing the fragment as lifecycle owner ties the callback to this fragment, so back
        // presses are swallowed only while it is alive.
        if (args.currentPassword != null) {
            // a current password was passed in, so intercept back commands
            activity?.onBackPressedDispatcher?.addCallback(this) {
                // don't do anything
            }
        }

        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@ChangePasswordFragment.viewModel
        }

        repeatWhenStarted {
            // collectLatest cancels the handling of an earlier action when a newer one arrives.
            viewModel.actionFlow.collectLatest {
                when (it) {
                    ChangePasswordViewModel.Action.VALIDATE_PASSWORD -> {
                        binding.root.hideKeyboard()
                        // validatePassword may return null; then nothing is observed and no
                        // loading indicator is shown.
                        viewModel
                            .validatePassword()
                            ?.observe(viewLifecycleOwner, LoadingObserver(activity))
                    }

                    // Both progress dismissals are attempted because the host may be either
                    // activity type, and each cast yields null for the other.
                    ChangePasswordViewModel.Action.ENROLL_BIOMETRICS -> {
                        (activity as? BaseActivity)?.dismissProgress()
                        (activity as? EpsActivity)?.dismissProgressDialog()
                        activity?.let { currentActivity ->
                            val title = getString(R.string.info)
                            // face wording only when there is no fingerprint sensor but face unlock exists
                            val usesFingerprint =
                                AppComponent.get().packageManager
                                    .hasSystemFeature("android.hardware.fingerprint") ||
                                    !(
                                        Build.VERSION.SDK_INT >= 29 &&
                                            AppComponent.get().packageManager
                                                .hasSystemFeature("android.hardware.biometrics.face")
                                    )
                            // The fingerprint message is chosen unless face-only hardware is
                            // found, for example: a fingerprint sensor gives the fingerprint text;
                            // no sensor with face on API 29 gives the face text; no sensor on API
                            // 28 gives the fingerprint text.
                            DialogHelper.showConfirmDialog(
                                currentActivity,
                                title,
                                if (usesFingerprint) {
                                    getString(R.string.change_password_reactivate_biometry_touch_id)
                                } else {
                                    getString(R.string.change_password_reactivate_biometry_face_id)
                                },
                                false,
                                getString(R.string.general_ok),
                                BiometricEnrollmentClickListener(this@ChangePasswordFragment, currentActivity),
                                null,
                                null,
                            )
                        }
                    }

                    // The same path the activity result launcher uses.
                    ChangePasswordViewModel.Action.GO_TO_SUCCESS -> navigateToSuccess()
                }
            }
        }
    }

    /**
     * Shared by the GO_TO_SUCCESS action and the activity result callback; the current password is
     * not forwarded, only the exit destination.
     */
    fun navigateToSuccess() {
        (activity as? BaseActivity)?.dismissProgress()
        (activity as? EpsActivity)?.dismissProgressDialog()
        val controller = findNavController()
        val bundle = Bundle()
        // This is 0 when the defaults set in onViewCreated were used.
        bundle.putInt("exit_destination_id", args.exitDestinationId)
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
            bundle.putParcelable("exit_destination_args", args.exitDestinationArgs)
        } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
            bundle.putSerializable("exit_destination_args", args.exitDestinationArgs as Serializable?)
        }
        // The success destination receives the exit destination id and its args under the same
        // keys used for this fragment's own defaults.
        controller.navigate(R.id.action_to_success, bundle)
    }
}
