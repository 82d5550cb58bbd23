/*
 * Shows a saved user's card and logs that user in with a biometric prompt. onCreate resolves the
 * user from the arguments against the repository's saved users, and onViewCreated builds the card
 * and wires the buttons; with no user it swaps in the new-user login. On success, the cipher
 * unlocked by the prompt decrypts the password stored for the login, which is handed to
 * performLogin. Prompt errors lead to a toast, a crash report or the password login. Later login
 * events hide the loading state, and a refused identification demotes the saved user to password
 * login.
 */
package com.tordavan.epsmobile.features.login.fragments

import android.os.Bundle
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.util.Base64
import android.view.View
import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import appupdate.UpdateStateProvider
import com.tordavan.epsmobile.analytics.trackClick
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.databinding.LoginBiometricFragmentBinding
import com.tordavan.epsmobile.features.appupdate.AppUpdateManager
import com.tordavan.epsmobile.features.login.LoginFragment
import com.tordavan.epsmobile.features.login.LoginModels
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.epsmobile.features.login.navigateToPasswordLogin
import com.tordavan.epsmobile.features.login.navigateToSwitchUser
import com.tordavan.epsmobile.features.login.view.SavedUserViewElement
import com.tordavan.epsmobile.features.root.views.RootWarningViewModel
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager
import events.LoginEvent
import javax.inject.Inject
import com.tordavan.epsmobile.features.login.replaceFragment

/**
 * Screen to handle biometric logins of saved users.
 *
 * If the user chooses the negative button of the biometric prompt, or the biometric data can't be
 * used anymore, the app goes to the password login.
 */
@AndroidEntryPoint
class BiometricLoginFragment : HiltBiometricLoginFragment() {

    /**
     * Builds the fragment with its arguments, whose keys are read back in onCreate and
     * onViewCreated.
     */
    companion object Factory {

        private const val SWITCH_USER_TRANSITION_NAME_EXTRA =
            "SWITCH_USER_TRANSITION_NAME_EXTRA"

        private const val SAVED_USER_EXTRA = "SAVED_USER_EXTRA"
        private const val COLD_START_EXTRA = "COLD_START_EXTRA"

        /**
         * Creates an instance of Biometric login fragment.
         */
        fun newInstance(
            user: LoginModels.SavedUser,
            transitionName: String,
            coldStart: Boolean,
        ): BiometricLoginFragment =
            BiometricLoginFragment().apply {
                // The user is read back with getSerializable, so it must go into the bundle as a
                // Serializable.
                arguments = bundleOf(
                    SAVED_USER_EXTRA to user,
                    SWITCH_USER_TRANSITION_NAME_EXTRA to transitionName,
                    COLD_START_EXTRA to coldStart,
                )
            }
    }

    @Inject
    lateinit var appUpdateRepo: UpdateStateProvider

    private val binding by viewBinding(LoginBiometricFragmentBinding::bind)
    /**
     * Null when the argument is missing or matches no saved user; onViewCreated then replaces this
     * screen with the new-user login.
     */
    var savedUser: LoginModels.SavedUser? = null

    /**
     * The user card view passed to every navigation helper; it stays null until a card is built.
     */
    var rootView: View? = null

    /**
     * Deferred until first use, so the injected appUpdateRepo is already set when it is read.
     */
    private val appUpdateManager by lazy {
        AppUpdateManager(appUpdateRepo)
    }

    private val rootWarningViewModel: RootWarningViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument is matched by equality against the repository's list, so the fragment keeps
        // the stored instance, the one onMessageEvent later mutates and saves.
        savedUser = (arguments?.getSerializable(SAVED_USER_EXTRA) as? LoginModels.SavedUser)
            ?.let { user ->
                LoginRepository.getSavedUsers().firstOrNull { it == user }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context
        // A local copy so the mutable property can be smart-cast inside the check.
        val savedUser = savedUser
        if (context != null && savedUser != null) {
            // create the switch user button
            val station = SavedUserViewElement(
                context as ViewComponentManager.FragmentContextWrapper,
                savedUser,
            ) {
                // Reads the property at click time rather than the local copy.
                navigateToSwitchUser(this.savedUser, rootView)
            }.createView()

            station.transitionName =
                arguments?.getString(SWITCH_USER_TRANSITION_NAME_EXTRA)
            // Clearing first keeps a recreated view from stacking a second card.
            binding.userContainer.removeAllViews()
            binding.userContainer.addView(station)

            rootView = station
        }

        // create an instance of new user login fragment if necessary
        if (this.savedUser == null) {
            // Nothing is committed when replaceFragment returns no transaction.
            replaceFragment(NewUserLoginFragment())?.commit()
        }

        // recreate the listener each time
        val onClickListener = View.OnClickListener {
            // launches the biometric prompt for the saved user
            this.savedUser?.let { user ->
                biometricPrompt?.let { prompt -> biometricsHelper.authenticate(prompt, user.login) }
            }
        }
        // The icon and the hint start the same prompt; when biometricPrompt is null, a click does
        // nothing.
        binding.loginButton.setOnClickListener(onClickListener)
        binding.loginButtonHint.setOnClickListener(onClickListener)
        binding.connectWithPasswordButton.setOnClickListener {
            this.savedUser?.let { navigateToPasswordLogin(it, rootView) }
        }

        with(binding) {
            loginButton.setImageResource(biometricsHelper.getBiometricIconResId())
            loginButtonHint.setText(biometricsHelper.getBiometricHintResId())
        }

        // check if it was a cold start. If so, automatically launch biometric prompt
        if (arguments?.getBoolean(COLD_START_EXTRA) == true &&
            !appUpdateManager.isMandatoryUpdateAvailable() &&
            !(
                appUpdateManager.isOptionalUpdateAvailable() &&
                    appUpdateManager.shouldShowOptionalDialog()
                ) &&
            (rootWarningViewModel.acceptEnabled.value != true || !rootWarningViewModel.isRooted)
        ) {
            // Make one attempt
            binding.loginButton.performClick()
        }
    }

    /**
     * Handles the prompt's outcome; cancellations are ignored, so the user stays on this screen.
     */
    private val authCallback = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            when (errorCode) {
                BiometricPrompt.ERROR_CANCELED -> {}
                BiometricPrompt.ERROR_LOCKOUT -> {
                    trackClick("LoginFailBiometry")
                    context?.let {
                        Toast.makeText(
                            it,
                            getString(R.string.biometric_error_too_many_attempts),
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                }
                // The prompt's negative button leads to the password login.
                BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                    savedUser?.let { navigateToPasswordLogin(it, rootView) }
                }
                BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                    trackClick("LoginFailBiometry")
                    context?.let {
                        Toast.makeText(
                            it,
                            getString(R.string.biometric_error_too_many_attempts_permanent),
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                }
                BiometricPrompt.ERROR_USER_CANCELED -> {}
                // With no enrolled biometrics, the helper is told the key was invalidated, and the
                // user is looked up again by login; if that login is no longer saved, no
                // navigation happens.
                BiometricPrompt.ERROR_NO_BIOMETRICS -> {
                    trackClick("LoginFailBiometry")
                    savedUser?.let { user ->
                        // the biometric data is gone: report it as an invalidated key and go to
                        // the password login
                        biometricsHelper.onBiometricError(KeyPermanentlyInvalidatedException())
                        LoginRepository.findSavedUser(user.login)?.let {
                            navigateToPasswordLogin(it, rootView)
                        }
                    }
                }

                else -> {
                    // Every other code is reported as a non-fatal exception carrying the code and
                    // the message, and the user stays here.
                    FirebaseCrashlytics.getInstance().recordException(
                        RuntimeException(
                            getString(
                                R.string.firebase_silent_biometric_login_failed,
                                errorCode,
                                errString,
                            ),
                        ),
                    )
                }
            }
        }

        // The decrypt relies on the cryptoObject that the helper passed to the prompt; without
        // one, nothing is attempted and the case is only reported.
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            val savedUser = savedUser
            val cryptoObject = result.cryptoObject

            cryptoObject?.let { crypto ->
                savedUser?.let { user ->
                    try {
                        val password = with(biometricsHelper) {
                            // The Base64 ciphertext is stored per login in the helper's
                            // encryptedMap.
                            val biometricEncryptedPassword = encryptedMap[user.login]

                            // The decrypted bytes become a String, and a blank result turns into
                            // null.
                            crypto.cipher?.doFinal(Base64.decode(biometricEncryptedPassword, 2))
                                ?.let { String(it) }
                                ?.takeIf { it.isNotBlank() }
                        }

                        // The biometric check succeeds: we can try to log in.
                        performLogin(user.login, password!!)
                    } catch (e: Exception) {
                        // Reached on a failed decode or decrypt, on a null password through the
                        // !!, or on a throw from performLogin; the helper sees the exception and
                        // the user falls back to the password login.
                        trackClick("LoginFailBiometry")
                        biometricsHelper.onBiometricError(e)
                        hideLoading()
                        navigateToPasswordLogin(user, rootView)
                    }
                }
                // Returning Unit makes the outer let non-null, so the run branch fires only when
                // cryptoObject is null.
                Unit
            } ?: run {
                FirebaseCrashlytics.getInstance().recordException(
                    RuntimeException(getString(R.string.firebase_silent_biometric_login_failed_despite_success)),
                )
            }
        }
    }

    /**
     * Computed once on first access; if there is no context then, the value is null for the
     * fragment's lifetime.
     */
    val biometricPrompt by lazy {
        context?.let {
            BiometricPrompt(
                this,
                ContextCompat.getMainExecutor(it),
                authCallback,
            )
        }
    }

    /**
     * A server error at the OTHER level whose key name starts with the refusal prefix means the
     * stored password no longer matches.
     */
    override fun onMessageEvent(event: LoginEvent) {
        // There's an error popup message.
        hideLoading()
        // Check if the user must change his password
        val genericError = event.wsError
        // A refused identification means the stored password no longer matches.
        if (genericError != null && genericError.level == WsError.Level.OTHER &&
            genericError.key.name.startsWith("MAUVAISE_IDENTIFICATION")
        ) {
            // The password is no longer valid. Log as with pwd and propose a biometric login
            savedUser?.let {
                // The biometric copy of the old password is dropped before the user is switched to
                // password authentication.
                biometricsHelper.removePassword(it.login)

                // All three fields are set before saveUser so they are persisted together, and the
                // password login receives the updated instance.
                it.authenticationMethod = LoginModels.SavedUser.AuthenticationMethod.PASSWORD
                it.proposeBiometricsWhenAvailable = true
                it.alertMessage =
                    getString(R.string.biometric_login_alert_password_has_changed)
                LoginRepository.saveUser(it)

                navigateToPasswordLogin(it, rootView)
            }
        }
    }

    /**
     * Any other event ends the loading state.
     */
    override fun onGenericEvent(event: Any) {
        hideLoading()
    }

    /**
     * Shows the loading animation on the login button and the loading overlay of the parent
     * [LoginFragment].
     */
    override fun notifyHostActivity() {
        // The loader animation replaces the biometric icon; hideLoading puts the icon back.
        with(binding) {
            loginButton.setAnimation(R.raw.loader_inverse)
            loginButton.playAnimation()
        }
        (parentFragment as? LoginFragment)?.takeIf { it.view != null }?.binding?.let {
            // Only touched while the parent's view exists, since its binding is tied to that view.
            it.loadingOverlay.visibility = View.VISIBLE
        }
    }

    fun hideLoading() {
        // Called from callbacks and events that can arrive after the view is destroyed, when the
        // binding is no longer usable.
        if (view != null) {
            with(binding) {
                loginButton.setImageResource(biometricsHelper.getBiometricIconResId())
            }
        }
        // hide the loading overlay of the parent fragment
        (parentFragment as? LoginFragment)?.takeIf { it.view != null }?.binding?.let {
            // Mirrors notifyHostActivity, hiding the overlay it showed.
            it.loadingOverlay.visibility = View.GONE
        }
    }
}
