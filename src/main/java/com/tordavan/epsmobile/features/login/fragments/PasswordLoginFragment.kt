/*
 * Shows the password login screen for one saved user, built by newInstance from that user and an
 * optional shared-element transition name kept in the arguments. onCreate refreshes stored alert
 * messages, re-reads the argument user from LoginRepository into savedUser, and may route the back
 * button to biometric login. onViewCreated falls back to NewUserLoginFragment when no stored user
 * matches, otherwise shows the user view and wires the password field and buttons. onResume clears
 * the password whenever the screen comes back.
 */
package com.tordavan.epsmobile.features.login.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.addCallback
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.tordavan.epsmobile.databinding.LoginPasswordFragmentBinding
import com.tordavan.epsmobile.features.login.BaseLoginFragment
import com.tordavan.epsmobile.features.login.LoginModels.SavedUser
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.epsmobile.features.login.navigateToBiometricLogin
import com.tordavan.epsmobile.features.login.navigateToSwitchUser
import com.tordavan.epsmobile.features.login.view.SavedUserViewElement
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.getString
import com.tordavan.tools.extensions.setTextOrHide
import com.tordavan.tools.extensions.viewBinding
import application.ApplicationBase as AppComponent
import com.tordavan.epsmobile.features.login.replaceFragment
import dagger.hilt.android.internal.managers.ViewComponentManager

class PasswordLoginFragment : BaseLoginFragment(R.layout.login_password_fragment) {

    companion object {
        private const val SAVED_USER_EXTRA = "SAVED_USER_EXTRA"
        private const val SWITCH_USER_TRANSITION_NAME_EXTRA = "SWITCH_USER_TRANSITION_NAME_EXTRA"

        fun newInstance(
            savedUser: SavedUser,
            switchUserTransitionName: String?,
        ): PasswordLoginFragment {
            return PasswordLoginFragment().apply {
                arguments = bundleOf(
                    SAVED_USER_EXTRA to savedUser,
                    SWITCH_USER_TRANSITION_NAME_EXTRA to switchUserTransitionName,
                )
            }
        }
    }

    val binding by viewBinding(LoginPasswordFragmentBinding::bind)
    var savedUser: SavedUser? = null
    var switchUserView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The helper is resolved before the saved users are checked
        biometricsHelper

        LoginRepository.getSavedUsers().forEach {
            // Suppose a user's alert says biometric login is no longer available, and strong
            // biometrics now succeed on this device. That alert is swapped for the
            // biometric_login_impossible text and saved back. Other users are left unchanged.
            if (it.alertMessage == getString(R.string.biometric_login_no_longer_available) &&
                BiometricManager.from(AppComponent.get()).canAuthenticate(BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
            ) {
                val newUser = it.copy(alertMessage = getString(R.string.biometric_login_impossible))
                LoginRepository.saveUser(newUser)
            }
        }

        // The user is looked up again by login and environment, so savedUser carries any alert
        // saved just above. With no argument or no match, savedUser stays null.
        val argumentUser = arguments?.getSerializable(SAVED_USER_EXTRA) as? SavedUser
        if (argumentUser != null) {
            savedUser = LoginRepository.getSavedUsers().firstOrNull {
                it.login == argumentUser.login && it.environment == argumentUser.environment
            }
        }

        // Only a biometric user with no alert gets this callback, which turns back presses into
        // biometric login. The callback is bound to this fragment's lifecycle.
        if (savedUser?.authenticationMethod == SavedUser.AuthenticationMethod.BIOMETRIC && savedUser?.alertMessage.isNullOrEmpty()) {
            activity?.onBackPressedDispatcher?.addCallback(this) {
                savedUser?.let { user -> navigateToBiometricLogin(user, switchUserView, biometricsHelper) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val currentContext = context
        val user = savedUser
        if (currentContext != null && user != null) {
            // Tapping the user view opens the switch-user screen and passes switchUserView for the
            // transition.
            val savedUserView = SavedUserViewElement(currentContext as ViewComponentManager.FragmentContextWrapper, user) {
                navigateToSwitchUser(savedUser, switchUserView)
            }.createView()

            val transitionName = arguments?.getString(SWITCH_USER_TRANSITION_NAME_EXTRA)
            savedUserView.transitionName = transitionName

            // Clearing first keeps a recreated view from stacking a second user view.
            binding.userContainer.removeAllViews()
            binding.userContainer.addView(savedUserView)
            switchUserView = savedUserView
        }
        // Without a matching user, the screen is replaced by the new-user login and none of the
        // listeners below are wired.
        if (savedUser == null) {
            replaceFragment(NewUserLoginFragment())?.commit()
            return
        }

        binding.alertMessage.setTextOrHide(savedUser?.alertMessage)
        binding.passwordElement.passwordText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    // Whitespace-only input such as "  " keeps the button disabled, just like
                    // empty text.
                    binding.mainButton.isEnabled = !binding.passwordElement.passwordText.text.isNullOrBlank()
                }
            },
        )

        // Done clicks the main button, so it takes the same login path as a tap. Returning true
        // consumes every editor action, not only Done.
        binding.passwordElement.passwordText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> context?.let {
                    binding.mainButton.performClick()
                }
            }
            true
        }
        // The biometric button shows for biometric users even when an alert is set, unlike the
        // back callback in onCreate.
        binding.connectWithBiometricsButton.isVisible = savedUser?.authenticationMethod == SavedUser.AuthenticationMethod.BIOMETRIC
        binding.connectWithBiometricsButton.setText(biometricsHelper.getBiometricHintResId())
        binding.connectWithBiometricsButton.setOnClickListener {
            savedUser?.let { user -> navigateToBiometricLogin(user, switchUserView, biometricsHelper) }
        }
        binding.mainButton.setOnClickListener {
            // The saved user logs in with the typed password.
            val user = savedUser ?: return@setOnClickListener
            performLogin(user.login, binding.passwordElement.passwordText.text.toString())
        }

        binding.passwordElement.forgottenPasswordButton.setOnClickListener(HelpClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        // The password is cleared each time the fragment resumes, and the watcher then disables
        // the main button.
        binding.passwordElement.passwordText.setText("")
    }
}
