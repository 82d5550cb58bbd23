/*
 * Routes one click handler to one of many screen actions: the integer kind picks a branch, and
 * target is cast to the object that branch drives. The branches delete selected SD-card journal
 * records, switch a shutter label into edit mode, start biometric enrollment or validation
 * prompts, open settings or biometric setup screens, close peering and startup screens, reset the
 * device test list, route the protection widget and clear a text input. No state is kept between
 * clicks, because every branch reads what it needs from the target when the click happens.
 */
package app.actions

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.devicestest.DevicesTestFragment
import app.devicestest.HomeBaseFragment
import app.devicestest.JournalSdCardFragment
import app.devicestest.SdCardDeleteListener
import app.ui.DialogHelper
import app.ui.PeeringHelper
import activitybase.ConfirmClickListener
import activitybase.ShuttersConfigActivity
import application.ApplicationBase as AppComponent
import androidx.biometric.BiometricPrompt as BiometricAuthPrompt
import androidx.biometric.BiometricManager as BiometricCapabilities
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.analytics.trackClick
import com.tordavan.epsmobile.core.model.PeeringStatus
import com.tordavan.epsmobile.features.appointment.views.AppointmentListFragment
import com.tordavan.epsmobile.features.common.views.EpsActivity
import com.tordavan.epsmobile.features.login.biometrics.BiometricCipher
import com.tordavan.epsmobile.features.login.biometrics.BiometricEnrollmentFragment
import com.tordavan.epsmobile.features.login.domain.model.Feature
import com.tordavan.epsmobile.features.login.fragments.NewUserLoginFragment
import com.tordavan.epsmobile.features.login.fragments.PasswordLoginFragment
import com.tordavan.epsmobile.features.login.navigateToBiometricLogin
import com.tordavan.epsmobile.features.login.navigateToSwitchUser
import com.tordavan.epsmobile.features.peering.PeeringAlarmIsEnabledFragment
import com.tordavan.epsmobile.features.peering.PeeringResideoSurtecErrorNoKeyboardStepOneFragment
import com.tordavan.epsmobile.features.peering.PeeringTooManyAttemptsFragment
import com.tordavan.epsmobile.features.security.DeviceSecurityRequirementsFragment
import com.tordavan.epsmobile.features.security.biometricValidation.views.BiometricValidationFragment
import com.tordavan.epsmobile.features.security.views.BiometricImpossibleActivity
import com.tordavan.epsmobile.features.security.views.BiometricNotConfiguredActivity
import com.tordavan.epsmobile.features.security.views.BiometricNotConfiguredFragment
import com.tordavan.epsmobile.features.settings.enablebiometrics.views.ConfigurationEnableBiometricActivity
import com.tordavan.epsmobile.features.settings.enablebiometrics.views.ConfigurationEnableBiometricFragment
import com.tordavan.epsmobile.features.sponsorship.views.SponsorshipFormFragment
import com.tordavan.epsmobile.features.startup.InstalledNotFromPlayStoreFragment
import com.tordavan.epsmobile.features.videoconfiguration.VideoProActivity
import com.tordavan.protection24.R
import com.zalverel.rasel.rdxTextView.BbCodeConverter as TextConverter
import home.widget.ProtectionWidget
import com.google.android.material.textfield.TextInputLayout as ClearableInput
import activitybase.HomeActivity
import app.actions.JournalFragment as SdCardJournalAdapter

/**
 * The kind and target must be created as a matching pair, since a target of the wrong type for its
 * kind fails with ClassCastException only when the view is clicked.
 */
class DialogClickListener(@JvmField val kind: Int, @JvmField val target: Any) : CancelListener {
    override fun onClick(v: View) {
        when (kind) {
            // Nothing happens without a listener. The peering check comes first, so a device that
            // is not authorised gets the peering dialog even with records selected. After that, an
            // empty selection shows an info dialog, and a non-empty one asks for confirmation
            // before SdCardDeleteListener receives those ids.
            0 -> (target as SdCardJournalAdapter).run {
                val listener = listener
                if (listener != null) {
                    val deletedIds = selectedRecords
                    val fragment = listener as JournalSdCardFragment
                    if (PeeringHelper.getPeeringStatus(fragment.appPreferences) != PeeringStatus.AUTH) {
                        fragment.showPeeringDialog(false)
                    } else if (deletedIds.isEmpty()) {
                        DialogHelper.showDialog(fragment.activity,
                                fragment.getString(R.string.ihm_delete_sd),
                                fragment.getString(R.string.ihm_suppression_ko),
                                true,
                                fragment.getString(R.string.ihm_global_ok),
                                null)
                    } else {
                        DialogHelper.showConfirmDialog(fragment.activity,
                                fragment.getString(R.string.ihm_delete_sd),
                                fragment.getString(R.string.ihm_suppression_valid),
                                true,
                                fragment.getString(R.string.ihm_global_supprimer),
                                SdCardDeleteListener(fragment, deletedIds),
                                fragment.getString(R.string.cancel),
                                null)
                    }
                }
            }
            1 -> (target as ShutterLabelAdapter.ShutterViewHolder).run {
                labelView.visibility = View.GONE
                editView.visibility = View.VISIBLE
                // Setting the selection to the text length puts the cursor after the last
                // character, for example after the 7th character of a 7-character label.
                editView.setSelection(editView.length())
                val activity = adapter.listener as ShuttersConfigActivity
               activity.run {
                  adapterActive = true
                  // The keyboard is requested for whatever view currently holds focus, which need
                  // not be editView; with no focused view, no keyboard is shown.
                  val v = currentFocus
                  if (v != null) {
                    // The nullable cast is forced with !!, so a missing input method service
                    // throws here.
                    val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    manager!!.showSoftInput(v, 0)
                  }
                }
            }
            2 -> (target as AppointmentListFragment).showDatePicker()
            3 -> with(target as BiometricEnrollmentFragment) {
                try {
                    // Without a prompt object the click does nothing.
                    val biometricsPrompt = biometricPrompt
                    if (biometricsPrompt != null) {
                        val builder = BiometricAuthPrompt.PromptInfo.Builder()
                        builder.setAllowedAuthenticators(15)
                        builder.setTitle(getString(R.string.biometric_dialog_title))
                        builder.setDescription(getString(R.string.biometric_dialog_register_text))
                        builder.setNegativeButtonText(getString(R.string.later))
                        biometricsPrompt.authenticate(builder.build())
                    }
                } catch (e: Exception) {
                    // Any exception while building or showing the prompt is replaced by an
                    // UninitializedPropertyAccessException with a fixed message, so the original
                    // exception is not passed on.
                    throw UninitializedPropertyAccessException("lateinit property biometricsHelper has not been initialized")
                }
            }
            4 -> with(target as NewUserLoginFragment) {
                navigateToSwitchUser(null, null)
            }
            5 -> with(target as PasswordLoginFragment) {
                // Without a saved user the click does nothing; otherwise the user, the switch-user
                // view and the biometrics helper go to the biometric login navigation.
                savedUser?.let {
                    navigateToBiometricLogin(it, switchUserView, biometricsHelper)
                }
            }
            6 -> with(target as PeeringAlarmIsEnabledFragment) {
                // activity is null once the fragment is detached, and then nothing happens; kinds
                // 7, 8 and 14 behave the same way.
                activity?.finish()
            }
            7 -> with(target as PeeringResideoSurtecErrorNoKeyboardStepOneFragment) {
                activity?.finish()
            }
            8 -> with(target as PeeringTooManyAttemptsFragment) {
                activity?.finish()
            }
            9 -> with(target as DeviceSecurityRequirementsFragment) {
                // No screen opens while the fragment has no context.
                context?.let {
                    // Worked cases: status 0 opens the enable-biometric screen with the Next label
                    // as its final action label. Status 11 queries again and, while that result is
                    // non-zero, opens the not-configured screen. Any other status opens the
                    // impossible screen.
                    val status = BiometricCapabilities.from(AppComponent.get()).canAuthenticate(15)
                    val intent = when {
                        (status != 0 && status != 11) ->
                            Intent(context, BiometricImpossibleActivity::class.java)
                        (BiometricCapabilities.from(AppComponent.get()).canAuthenticate(15) != 0) ->
                            Intent(context, BiometricNotConfiguredActivity::class.java)
                        else -> {
                            val label = getString(R.string.next)
                            Intent(it, ConfigurationEnableBiometricActivity::class.java).apply {
                                putExtra("EXTRA_FINAL_SUCCESS_ACTION_LABEL", label)
                            }
                        }
                    }
                    startActivity(intent)
                }
            }
            10 -> with(target as BiometricValidationFragment) {
                try {
                    // The decrypt cipher is prepared for the saved user's login before the prompt
                    // is built, so a failure here skips the prompt and goes to the catch branch;
                    // with no saved user this step is skipped.
                    viewModel.savedUser?.let { BiometricCipher().initDecryptCipher(it.login, viewModel.biometricsHelper) }
                    val prompt = biometricPrompt
                    if (prompt != null) {
                        val builder = BiometricAuthPrompt.PromptInfo.Builder()
                        builder.setAllowedAuthenticators(15)
                        builder.setTitle(viewModel.args.title)
                        builder.setConfirmationRequired(true)
                        // Bb-code markup is stripped from the subtitle, and a null result becomes
                        // an empty description.
                        builder.setDescription(TextConverter.stripBbCode(viewModel.args.subtitle) ?: "")
                        builder.setNegativeButtonText(getString(R.string.cancel))
                        prompt.authenticate(builder.build())
                    }
                } catch (e: Exception) {
                    // On failure, the error goes to the biometrics helper and any progress dialog
                    // on an EpsActivity host is dismissed. Then an unknown-error dialog is shown
                    // whose button runs ConfirmClickListener kind 5 with this same fragment.
                    viewModel.biometricsHelper.onBiometricError(e)
                    (activity as? EpsActivity)?.dismissProgressDialog()
                    DialogHelper.showDialog(activity, getString(R.string.info), getString(R.string.erreur_inconnue), true, getString(R.string.general_ok), ConfirmClickListener(5, target))
                }
            }
            11 -> (target as BiometricNotConfiguredFragment).apply {
                // Security settings are tried first; if starting them throws, general settings
                // open instead, and a failure on that second start is not caught.
                runCatching {
                    startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    })
                }.onFailure {
                    startActivity(Intent(Settings.ACTION_SETTINGS).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    })
                }
            }
            12 -> (target as ConfigurationEnableBiometricFragment).onEnableClicked(v)
            13 -> (target as SponsorshipFormFragment).run { downloadDocument(this) }
            14 -> with(target as InstalledNotFromPlayStoreFragment) {
                activity?.finish()
            }
            // Ends the test selection: the expected result count returns to 0, selection mode is
            // switched off, the whole list is redrawn, and the progress indicator is closed when a
            // base activity is present.
            15 -> (target as DevicesTestFragment).run {
                expectedResultCount = 0
                adapter.selectionMode = false
                adapter.notifyDataSetChanged()
                baseActivity?.dismissProgress()
            }
            16 -> with(target as ProtectionWidget) {
                // The click is tracked before either destination is chosen.
                trackClick("Enregistrements")
                // The feature check defaults to false, so without a feature value the video
                // activity opens. With the feature on, navigation happens only when the widget has
                // a listener, which must be a HomeBaseFragment hosted by a HomeActivity.
                if (EpsApplication.hasFeature(Feature.JOURNAL_ENREGISTREMENTS_SD, false)) {
                    listener?.let { ((it as HomeBaseFragment).activity as HomeActivity).selectNavItem(-123L, R.id.nav_journal) }
                } else {
                    context.startActivity(Intent(context, VideoProActivity::class.java))
                }
            }
            else -> with(target as ClearableInput) {
                // Any kind outside 0 to 16 treats target as the text input layout. With no edit
                // text nothing happens; otherwise the text is emptied first and the end icon is
                // refreshed afterwards.
                editText?.run {
                    text?.clear()
                    notifyCleared()
                }
            }
        }
    }
}

// The clear-text end icon's click: refreshes the layout's end icon once the text is cleared.
private fun ClearableInput.notifyCleared() = refreshEndIconDrawableState()
