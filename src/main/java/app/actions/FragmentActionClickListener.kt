/*
 * Handles clicks for several unrelated screens: the integer type picks the branch, and the holder
 * is cast to the class that branch expects, so a mismatched pair throws a ClassCastException at
 * click time. The branches reapply a journal day filter, move along the navigation graph, finish
 * activities with or without a result, open the device test pager, start a biometric login prompt,
 * toggle a date picker's input mode and remove a fragment. Any unlisted type falls through to the
 * configuration fragment's data fetch.
 */
package app.actions

import app.actions.JournalFragment as SdCardJournalAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.devicestest.BasePagerFragment as DevicesTestPagerFragment
import app.devicestest.JournalSdCardFragment
import home.widget.HomeModuleView as ProtectionPanelView
import app.ui.ConfigurationActivityFragment
import com.tordavan.epsmobile.activities.SimpleFragmentActivity_
import com.tordavan.epsmobile.analytics.trackClick
import com.tordavan.epsmobile.features.login.LoginFragment
import com.tordavan.epsmobile.features.login.biometrics.BiometricCipher as BiometricCrypto
import com.tordavan.epsmobile.features.login.biometrics.BiometricEnrollmentSuccessFragment
import com.tordavan.epsmobile.features.login.fragments.BiometricLoginFragment
import com.tordavan.epsmobile.features.login.help.LoginHelpFragment
import com.tordavan.epsmobile.features.login.navigateToPasswordLogin
import com.tordavan.epsmobile.features.peering.PeeringProtectionChangeInProgressFragment
import com.tordavan.epsmobile.features.protection.view.ProtectionChangeInProgressFragment
import com.tordavan.epsmobile.features.security.DeviceSecurityRequirementsFragment
import com.tordavan.protection24.R
import com.google.android.material.datepicker.MaterialDatePicker
import javax.crypto.Cipher

class FragmentActionClickListener(val type: Int, val holder: Any) : View.OnClickListener
{
	override fun onClick(view: View)
	{
		when (type)
		{
			0 ->
			{
				// The adapter's listener must be the SD card journal fragment, and the adapter's
				// selected date calendar and day period filter are passed to applyDayFilter so the
				// list is filtered for that day.
				val holder = holder as SdCardJournalAdapter.RecordViewHolder
				
				(holder.adapter.listener as JournalSdCardFragment).apply {
					with(holder.adapter) {
						applyDayFilter(selectedDate.calendar, dayPeriodFilter)
					}
				}
			}
		
			4 ->
			{
				holder as LoginHelpFragment
				holder.findNavController().navigate(R.id.action_to_forgotten_password, Bundle())
			}
		
			5 ->
			{
				holder as PeeringProtectionChangeInProgressFragment
				holder.activity?.finish()
			}
		
			7 ->
			{
				holder as DeviceSecurityRequirementsFragment
				holder.activity?.apply {
					// The result is set before finish so the caller receives RESULT_OK, the stored
					// extras and the device-secured flag set to true; with no attached activity
					// both calls are skipped.
					setResult(
						Activity.RESULT_OK,
						Intent().apply { putExtras(bundleOf("ACTIVITY_RESULT_EXTRA_DATA" to holder.activityResultExtras, "ACTIVITY_RESULT_EXTRA_DEVICE_SECURED" to true)) }
					)
				}
				holder.activity?.finish()
			}
			
			8 ->
			{
				holder as ProtectionPanelView
				
				trackClick("DetecteurFumee")
				val value = SimpleFragmentActivity_::class.java
				Intent(holder.context, value).also { intent->
					intent.putExtra("EXTRA_FRAGMENT_CLASS", DevicesTestPagerFragment::class.java)
					intent.putExtra("ARG_STARTING_ITEM", 1)
					// The generic fragment host opens on page 1 of the test pager. From an
					// Activity it is launched with request code -1, and a negative code asks for
					// no result; any other context uses a plain startActivity.
					if (holder.context is Activity)
					{
						ActivityCompat.startActivityForResult((holder.context as Activity), intent, -1, null)
					} else holder.context.startActivity(intent)
				}
			}
		
			1 ->
			{
				holder as LoginFragment
				val bundle = Bundle()
				bundle.putString("forcedObject", "")
				holder.findNavController().navigate(R.id.action_to_webcallback, bundle)
			}
			
			2 ->
			{
				(holder as BiometricEnrollmentSuccessFragment).apply {
					activity?.setResult(Activity.RESULT_OK)
					activity?.finish()
				}
				
			}
			3 ->
			{
				holder as BiometricLoginFragment
				
				val savedUser = holder.savedUser
				// With no saved user no prompt is shown, but the click is still tracked below.
				if (savedUser != null)
				{
					// If preparing the cipher or the prompt fails, the biometrics helper gets the
					// error, loading is hidden and the user is sent to password login for the same
					// saved account.
					try
					{
						BiometricCrypto().initDecryptCipher(savedUser.login, holder.biometricsHelper)
						// The prompt accepts only strong biometrics, shows the saved user's
						// display login, offers a password button as its negative action and skips
						// the explicit confirmation step.
						holder.biometricPrompt?.run {
							val promptInfo = BiometricPrompt.PromptInfo.Builder().apply {
								setConfirmationRequired(false)
								setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
								setTitle(holder.getString(R.string.biometric_dialog_title))
								setSubtitle(savedUser.getDisplayLogin())
								setNegativeButtonText(holder.getString(R.string.biometric_dialog_use_password))
							}.build()
							// The cipher passed to the prompt is put in decrypt mode with the key
							// of a new BiometricCrypto, so a successful authentication unlocks it
							// for decryption.
							val crypto = BiometricCrypto()
							val cipher = crypto.cipher
							cipher.init(Cipher.DECRYPT_MODE, crypto.secretKey)
							authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
						}
					}
					catch (ex: Exception)
					{
						holder.biometricsHelper.onBiometricError(ex)
						holder.hideLoading()
						holder.navigateToPasswordLogin(savedUser, holder.rootView)
					}
				}
				trackClick("BiometricConnect")
			}
			
			9 ->
			{
				holder as MaterialDatePicker<*>
				// Switches the picker between calendar and text input
				// The picker's own header toggle does the switch.
				holder.view?.findViewById<View>(com.google.android.material.R.id.mtrl_picker_header_toggle)?.performClick()
			}
		
			6 ->
			{
				// The fragment removes itself through its parent manager, and commit schedules the
				// removal rather than running it at once.
				holder as ProtectionChangeInProgressFragment
				holder.also {
					it.parentFragmentManager.beginTransaction().also {
						it.remove(holder)
						it.commit()
					}
				}
			}
		
			else ->
			{
				(holder as ConfigurationActivityFragment).fetchData()
			}
			
		}
	}
}
