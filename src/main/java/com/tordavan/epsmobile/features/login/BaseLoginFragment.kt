/*
 * Base for login screens: it sends the login request and decides where to go once the login
 * succeeds. performLogin records the credentials in login and password, shows progress through the
 * host activity, and enqueues the connect call with a LoginCallback. Results come back through
 * showLoginError or showNetworkError, which let subclasses react before the host activity reports
 * the error. nextDestination reads login and installationAppointment to choose between the login
 * blocker and home. onActivityResult uses it after the biometrics prompt, and saves the password
 * first when the user accepted.
 */
package com.tordavan.epsmobile.features.login

import android.app.Activity
import android.content.Intent
import app.hilt.ActionGlobalToBlocker
import app.hilt.ActionGlobalToHome
import app.ui2.BaseActivity
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.tordavan.epsmobile.core.model.DeepLink
import com.tordavan.epsmobile.core.model.loginblocker.InstallationAppointment
import com.tordavan.epsmobile.core.utils.WelcomePackStatus
import com.tordavan.epsmobile.features.login.biometrics.BiometricsHelper
import com.tordavan.epsmobile.models.login.LoginRequest
import com.tordavan.epsmobile.network.EpsApiClient
import com.tordavan.epsmobile.network.EpsRequestManager
import com.tordavan.epsmobile.network.LoginCallback
import com.tordavan.epsmobile.tools.Flavor
import config.NetworkConfig
import deeplink.DeepLinkUtils
import events.ErrorEvent
import events.LoginEvent
import events.NetworkErrorEvent
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Locale
import javax.inject.Inject
import repository.LoginBlockerRepository
import app.theme.FeatureFlags

abstract class BaseLoginFragment @JvmOverloads constructor(contentLayoutId: Int = 0) :
    HiltLoginBaseFragment(contentLayoutId) {
    var login: String? = null
    var password: String? = null
    var installationAppointment: InstallationAppointment? = null

    @Inject
    lateinit var loginBlockerRepo: LoginBlockerRepository

    @Inject
    lateinit var biometricsHelper: BiometricsHelper

    var networkConfig: NetworkConfig? = null

    val nextDestination: NavDirections
        get() {
            val welcomePackStatus = FeatureFlags.getWelcomePackStatus()
            val shouldDisplayLoginBlocker = if (welcomePackStatus != null && login != null) {
                when (welcomePackStatus) {
                    WelcomePackStatus.NOT_ACTIVATED -> {
                        false
                    }

                    // With a past appointment, the blocker is hidden unless a reminder time is
                    // stored and now is more than 7 days after it. For example, a reminder 3 days
                    // old, or no reminder at all, hides it, and one 10 days old shows it. A
                    // missing or future appointment always shows it.
                    WelcomePackStatus.ACTIVATED -> {
                        val now = Instant.now()
                        // Check if previously skipped
                        if (installationAppointment != null &&
                            installationAppointment!!.date.compareTo(now) < 0 &&
                            login?.let { loginBlockerRepo.getLastReminderTime(it) }
                                ?.let { now.isAfter(it.plus(7, ChronoUnit.DAYS)) } != true
                        ) {
                            // If previous appointment is anterior to now and login blocker was skipped in the last 7 days
                            false
                        } else {
                            true
                        }
                    }

                    WelcomePackStatus.WAITING -> {
                        true
                    }
                }
            } else {
                // No blocker is shown when the welcome pack status is unknown or no login has been
                // recorded yet.
                false
            }
            if (shouldDisplayLoginBlocker) {
                return ActionGlobalToBlocker(
                    welcomePackStatus == WelcomePackStatus.WAITING,
                    installationAppointment,
                )
            } else {
                var deepLinkResult: DeepLink? = null
                // A deep link from the launching intent is kept only when it names no target user
                // or names the user now logging in; otherwise home opens with null.
                val deepLinkTemp = activity?.intent?.let { DeepLinkUtils.parse(it) }
                if (deepLinkTemp != null && (deepLinkTemp.targetUser == null || deepLinkTemp.targetUser == login)
                ) {
                    deepLinkResult = deepLinkTemp
                }
                return ActionGlobalToHome(deepLinkResult)
            }
        }

    fun performLogin(user: String, password: String) {
        this.login = user
        this.password = password
        notifyHostActivity()
        // perform login
        val networkUtils: EpsApiClient =
            LoginRepository.networkUtils.value as EpsApiClient

        // Only Dutch and French device languages are sent as they are, for example nl_BE; any
        // other language falls back to fr_FR.
        val lang =
            (
                if (Locale.getDefault().language == Locale("nl").language ||
                    Locale.getDefault().language == Locale.FRANCE.language
                ) {
                    Locale.getDefault()
                } else {
                    Locale.FRANCE
                }
                ).toString()
        val loginRequest = LoginRequest(
            user.toString(),
            password.toString(),
            "SMARTPHONE",
            EpsRequestManager.platformTag,
            networkUtils.deviceModel,
            System.currentTimeMillis(),
            networkUtils.appVersion,
            "SMARTPHONE",
            Flavor.bySlub("p24").toString(),
            lang,
        )

        // The call runs asynchronously, so this method returns before any result arrives; the
        // outcome is handled by LoginCallback, not here.
        networkUtils.apiService.connect(loginRequest).enqueue(
            LoginCallback(
                networkUtils,
                user.toString(),
            ),
        )
    }

    /**
     * A refused login: this screen reacts first, then the host shows the error.
     */
    fun showLoginError(event: LoginEvent) {
        onMessageEvent(event)
        (activity as? BaseActivity)?.onError(ErrorEvent(event.wsError))
    }

    /**
     * A network failure ends the pending login; the host shows it.
     */
    fun showNetworkError(event: Any) {
        // Subclasses see every event first. Only NetworkErrorEvent and ErrorEvent are passed on to
        // the host; other types stop here.
        onGenericEvent(event)
        when (event) {
            is NetworkErrorEvent -> (activity as? BaseActivity)?.onNetworkError(event)
            is ErrorEvent -> (activity as? BaseActivity)?.onError(event)
        }
    }

    /**
     * Override if you need the event
     */
    open fun onMessageEvent(event: LoginEvent) = Unit

    /**
     * Override if you need the event
     */
    open fun onGenericEvent(event: Any) = Unit

    /**
     * Override if you need to modify the default behavior
     */
    open fun notifyHostActivity() {
        (activity as? BaseActivity)?.showProgressDialog(null, null)
    }

    /**
     * Final, so subclasses cannot override it. Both outcomes of the biometrics prompt continue to
     * nextDestination.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // result of the biometrics proposal
        if (requestCode == 4826) {
            if (resultCode == Activity.RESULT_OK) {
                // An accepted prompt stores the password encrypted for this login; nothing is
                // saved when login is null.
                login?.let { biometricsHelper.saveEncryptedPassword(it, password.toString()) }
                findNavController().navigate(nextDestination)
            } else {
                // A declined prompt rewrites the saved user with proposeBiometricsWhenAvailable
                // set to false. saveUser puts that user first in the stored list, replacing the
                // old entry.
                login?.let { userLogin ->
                    LoginRepository.findSavedUser(userLogin)?.let { user ->
                        LoginRepository.saveUser(user.copy(proposeBiometricsWhenAvailable = false))
                    }
                }
                findNavController().navigate(nextDestination)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
