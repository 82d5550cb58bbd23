/*
 * Username-and-password login form that hands both field texts to performLogin from
 * BaseLoginFragment when the main button is clicked. Both fields' TextWatchers feed
 * updateButtonState, so the button is enabled only while neither field is blank. Pressing Send on
 * the password keyboard clicks the button on the next main-thread tick, both here and through the
 * companion helper for the shared Java listener. Saved users from LoginRepository can be chosen
 * through the username field's end icon, and the password is cleared on every resume.
 */
package com.tordavan.epsmobile.features.login.fragments

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import com.tordavan.epsmobile.databinding.LoginNewUserFragmentBinding
import com.tordavan.epsmobile.features.login.BaseLoginFragment
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.epsmobile.tools.Flavor
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

open class NewUserLoginFragment :
    BaseLoginFragment(R.layout.login_new_user_fragment) {

    private val binding by viewBinding(LoginNewUserFragmentBinding::bind)

    companion object {
        /** The password field's editor action, for the shared Java listener: Send clicks the button on the next tick. */
        @JvmStatic
        fun onEditorAction(fragment: NewUserLoginFragment, actionId: Int): Boolean {
            // Returning false for any other action leaves it unconsumed, so the editor's default
            // handling still runs.
            if (actionId != EditorInfo.IME_ACTION_SEND) return false
            android.os.Handler(android.os.Looper.getMainLooper()).post { fragment.binding.mainButton.performClick() }
            return true
        }
    }

    final override fun onResume() {
        super.onResume()
        // The password watcher is already attached in onViewCreated, so clearing the text here
        // also re-runs updateButtonState and disables the button.
        binding.passwordElement.passwordText.setText("")
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the P24 flavor switches the username field to plain text input; other flavors keep
        // the input type set in the layout.
        if (Flavor.P24.isCurrent()) {
            binding.loginText.inputType = InputType.TYPE_CLASS_TEXT
        }

        // TextWatchers för att uppdatera knappens Enabled status
        binding.loginText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateButtonState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.passwordElement.passwordText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateButtonState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // This check runs once, when the view is created, so the icon stays hidden until the view
        // is recreated even if users are saved later. The list is read again on each click, so the
        // dialog shows the current users.
        if (LoginRepository.getSavedUsers().isNotEmpty()) {
            binding.editTextLoginLayout.setEndIconOnClickListener {
                val users = LoginRepository.getSavedUsers()
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.login_saved_users_title)
                    .setItems(users.map { it.login }.toTypedArray()) { _, which ->
                        binding.loginText.setText(users[which].login)
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
        } else {
            binding.editTextLoginLayout.isEndIconVisible = false
        }

        binding.passwordElement.passwordText
            .setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // Klicka på knappen först vid nästa tick i huvudtråden
                    android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(
                        {
                            binding.mainButton.performClick()
                        },
                        0L
                    )
                    true
                } else {
                    false
                }
            }

        // Knapp-action
        binding.mainButton.setOnClickListener {
            // Both texts are passed untrimmed, so leading or trailing spaces reach performLogin.
            performLogin(binding.loginText.text.toString(), binding.passwordElement.passwordText.text.toString())
        }
        binding.passwordElement.forgottenPasswordButton.setOnClickListener(HelpClickListener(this))
    }

    /**
     * The button is only updated after an edit or on resume, so its state when the view is first
     * created comes from the layout. Because isNullOrBlank treats whitespace as empty, a username
     * of "  " keeps the button disabled.
     */
    private fun updateButtonState() {
        // Aktivera knappen endast om både användarnamn och lösenord är ifyllda
        val isEnabled = !binding.passwordElement.passwordText.text.isNullOrBlank() &&
                !binding.loginText.text.isNullOrBlank()
        binding.mainButton.isEnabled = isEnabled
    }
}
