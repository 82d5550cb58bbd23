/*
 * Asks for the current password, checks it, then runs biometric enrollment and stores that
 * password encrypted for later biometric login. Clicking confirm or the keyboard action reads
 * inputText from the view model, sends it to the repository's checkPassword on the IO dispatcher
 * and observes the response through a LoadingObserver. The observer's callback starts
 * BiometricEnrollmentActivity through a launcher registered at construction. Only a RESULT_OK from
 * enrollment saves the password under the saved user's login and finishes the host activity with
 * RESULT_OK.
 */
package com.tordavan.epsmobile.features.settings.enablebiometrics.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels

import app.databinding.ConfigurationEnableBiometricsBinding as FragmentConfEnableBiometricBinding
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.features.login.LoginModels
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.epsmobile.features.login.biometrics.BiometricEnrollmentActivity
import com.tordavan.epsmobile.features.settings.enablebiometrics.viewmodel.ConfigurationEnableBiometricsViewModel
import com.tordavan.epsmobile.network.LoadingObserver
import com.tordavan.epsmobile.network.toLiveData
import com.tordavan.epsmobile.network.toUiResponse
import com.tordavan.tools.extensions.hideKeyboard
import com.tordavan.tools.extensions.viewBinding

import kotlinx.coroutines.Dispatchers

/**
 * Fragment that asks for the user's password and, once it is checked,
 * starts the biometric enrollment.
 */
class ConfigurationEnableBiometricFragment : ConfigurationEnableBiometricBaseFragment(0) {

    val binding by viewBinding(FragmentConfEnableBiometricBinding::bind)

    private val viewModel: ConfigurationEnableBiometricsViewModel by viewModels()

    /**
     * Read once from the host activity's intent and forwarded to enrollment; null when the extra
     * is absent.
     */
    private val finalSuccessActionLabel: String? by lazy {
        activity?.intent?.getStringExtra("EXTRA_FINAL_SUCCESS_ACTION_LABEL")
    }

    /**
     * Resolved only on first use, in the enrollment result; first throws NoSuchElementException
     * when no saved user matches the current login name.
     */
    private val user: LoginModels.SavedUser by lazy { LoginRepository.getSavedUsers().first { it.login == EpsApplication.LoginInfoAccessor.getLoginName() } }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started. Once enrolled, the checked password is kept encrypted for
     * biometric login and the screen closes as done.
     */
    private val enrollmentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Any other result code leaves this screen open with the password still entered.
            if (it.resultCode == Activity.RESULT_OK) {
                // Stores the same text that passed the check, still held in inputText.
                viewModel.biometricsHelper.saveEncryptedPassword(user.login, viewModel.inputText.value.orEmpty())
                requireActivity().run { setResult(Activity.RESULT_OK); finish() }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel // bind the viewmodel to the view
        // Ties the layout's LiveData bindings, such as inputText, to the view's lifecycle so they
        // refresh.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.passwordInput.setOnEditorActionListener { textView, _, _ ->
            onEnableClicked(textView)
            // Returning true consumes the editor action.
            true
        }
        binding.confirmButton.setOnClickListener { onEnableClicked(it) }
    }

    fun onEnableClicked(view: View) {
        view.hideKeyboard()
        // A null value is sent as an empty password.
        val password = viewModel.inputText.value.orEmpty()
        val request = viewModel.repository.checkPassword(viewModel.userName, password)
        // Observing with viewLifecycleOwner drops the callback once the view is destroyed; context
        // is checked because the fragment may be detached by then.
        request.toUiResponse().toLiveData(Dispatchers.IO)
            .observe(
                viewLifecycleOwner,
                LoadingObserver(
                    requireActivity()
                ) { context?.let { startEnrollmentActivity(it) } })
    }

    /**
     * The enrollment result comes back to enrollmentLauncher's callback.
     */
    private fun startEnrollmentActivity(context: Context) = enrollmentLauncher.launch(Intent(context, BiometricEnrollmentActivity::class.java).apply {
        putExtra("SHOW_ACTIVATION_INFO_ON_CANCEL", false)
        putExtra("SUCCESS_ACTION_LABEL", finalSuccessActionLabel)
    })
}
