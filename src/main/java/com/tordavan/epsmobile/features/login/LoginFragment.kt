/*
 * Hosts the login screen and routes login results to whichever child login fragment sits in
 * login_container. On view creation it picks a saved user (the deep-link target or the first
 * stored one), sets the network environment from that user, and then fillView picks the child
 * fragment and wires the bottom links, the update dialogs and the root warning. Login-flow results
 * arrive as bus events: errors go back to the child, and success saves or updates the user before
 * navigating. That navigation may detour to a password change or to biometric enrollment. On the
 * P24 flavor, when remote config reports the app unavailable, an AppAvailabilityFragment is shown
 * instead, and onResume fetches again before rebuilding the view.
 */
package com.tordavan.epsmobile.features.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import application.ApplicationBase as BiometricManagerHolder
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.analytics.ScreenTracked
import com.tordavan.epsmobile.core.datastore.UserSessionPreferencesDataSource
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.network.retrofit.NetworkEnvironment
import com.tordavan.epsmobile.data.AppDatabase
import com.tordavan.epsmobile.databinding.LoginRootFragmentBinding
import helpers.ActivityHelper as OttoBus_
import com.tordavan.epsmobile.features.appupdate.AppUpdateManager
import com.tordavan.epsmobile.features.login.LoginModels.SavedUser
import com.tordavan.epsmobile.features.login.biometrics.BiometricEnrollmentActivity
import com.tordavan.epsmobile.features.login.fragments.AppAvailabilityFragment
import com.tordavan.epsmobile.features.login.fragments.BiometricLoginFragment
import com.tordavan.epsmobile.features.login.fragments.NewUserLoginFragment
import com.tordavan.epsmobile.features.login.fragments.PasswordLoginFragment
import com.tordavan.epsmobile.features.webcallback.views.WebCallBackFragment
import com.tordavan.epsmobile.features.common.views.LegalsInfoFragment
import com.tordavan.epsmobile.activities.SimpleFragmentActivity_
import com.tordavan.epsmobile.features.root.views.RootWarningViewModel
import com.tordavan.epsmobile.tools.CountriesManager
import com.tordavan.epsmobile.tools.Flavor
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.getString
import com.tordavan.tools.extensions.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import config.NetworkConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import com.squareup.otto.Subscribe as ObservesEvent
import events.ErrorEvent
import events.InstallationAppointmentEvent
import events.LoginEvent
import events.NetworkErrorEvent
import deeplink.DeepLinkUtils
import ottobus.ottoBus
import app.theme.FeatureFlags
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import remoteconfig.RemoteConfigRepository
import scope.AppCoroutineScope
import app.ui2.BaseActivity
import appupdate.UpdateStateProvider
import updatedata.UpdateStateProviderImpl
import app.update.AppUpdateDismissListener

/**
 * Defines a component that will interact with the API to authenticate the user.
 * Depending on saved user informations, it will open the embedded fragments corresponding to the authentication method.
 * - If the saved user has been authenticated with its login and password, the [PasswordLoginFragment]
 * - If the saved user has been authenticated with biometrics, the [BiometricLoginFragment]
 * - If the saved user is unknown, the [NewUserLoginFragment]
 */
@ScreenTracked(screenName = "Connexion")
class LoginFragment : HiltLoginFragment(R.layout.login_root_fragment) {

    /**
     * Wiped of all tables in onCreate.
     */
    @Inject
    lateinit var database: AppDatabase

    /**
     * Cleared in onCreate, right after the database.
     */
    @Inject
    lateinit var sessionDataStore: UserSessionPreferencesDataSource

    /**
     * Its environment is overwritten in onViewCreated from the chosen saved user, with
     * defaultEnvironment as the fallback.
     */
    @Inject
    lateinit var networkConfig: NetworkConfig

    /**
     * Runs the data wipe in onCreate instead of the fragment's lifecycleScope.
     */
    @Inject
    lateinit var appCoroutineScope: AppCoroutineScope

    /**
     * Wrapped by appUpdateManager for the update checks, and read through a cast to
     * UpdateStateProviderImpl when the version strings are put into crash reports.
     */
    @Inject
    lateinit var appUpdateRepo: UpdateStateProvider

    /**
     * On the P24 flavor, isP24Available decides whether the login screen or the availability
     * screen is built.
     */
    @Inject
    lateinit var firebaseRemoteConfigRepository: RemoteConfigRepository

    /**
     * Chosen in onViewCreated and read by fillView to pick the child fragment; null leads to the
     * new-user form.
     */
    private var savedUser: SavedUser? = null

    /**
     * Valid only while the view exists, which is why fillView returns early when view is null.
     */
    val binding by viewBinding(LoginRootFragmentBinding::bind)
    /**
     * Activity-scoped, so isRooted and acceptEnabled are shared with other fragments of the same
     * activity.
     */
    private val rootWarningViewModel: RootWarningViewModel by activityViewModels()
    /**
     * Only logoutFromUser is read; it sets the biometric child's coldStart flag.
     */
    private val navArgs: LoginFragmentArgs by navArgs()

    // Binds the fragment to the event bus for the event subscribers below
    private val bus: OttoBus_ by ottoBus()

    /* appUpdate managers */
    private val appUpdateManager by lazy { AppUpdateManager(appUpdateRepo) }

    /**
     * Clears stored data every time this fragment is created, so no session outlives a return to
     * login.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both calls run in order inside one coroutine, and nothing here waits for them before the
        // view is built.
        appCoroutineScope.launch {
            database.clearAllTables()
            sessionDataStore.clear()
        }
    }

    /**
     * Handles the login result posted on the bus; the progress indicator is dismissed first,
     * whatever the outcome.
     */
    @ObservesEvent
    fun onLoginReceived(event: LoginEvent) {
        (activity as? BaseActivity)?.dismissProgress()

        // If the container holds no BaseLoginFragment, such as the availability screen, the event
        // is otherwise ignored.
        val fragment = childFragmentManager.findFragmentById(R.id.login_container) as? BaseLoginFragment

        fragment?.also {
            // Failure goes back to the child fragment, which decides how to display it.
            if (event.isError) {
                it.showLoginError(event)
            } else {
                // Success path: the countries cache is cleared before the user is saved and
                // navigation starts.
                CountriesManager.get().clear()

                // Runs only when the child exposes a login; the site name is loginInfo.siteName,
                // else the pro or individual label, else "" when there is no loginInfo.
                it.login?.let { newUserLogin: String ->
                    val siteName = EpsApplication.loginInfo?.let { info ->
                        info.siteName ?: getString(
                            if (info.isProfessional) {
                                R.string.ihm_global_nom_site_pro
                            } else {
                                R.string.ihm_global_nom_site_particulier
                            },
                        )
                    } ?: ""
                    // Taken from the child's network config and may be null.
                    val environment = it.networkConfig?.environment
                    // A stored user without an environment counts as PROD; for example, a stored
                    // "a" with a null environment matches a new login "a" only when the current
                    // environment is PROD.
                    val existingUser = LoginRepository.getSavedUsers().find { user ->
                        user.login == newUserLogin &&
                            (user.environment ?: NetworkEnvironment.PROD) == environment
                    }
                    // A known user gets the current site name and environment, and its fifth field is reset
                    LoginRepository.saveUser(
                        existingUser?.copy(
                            existingUser.login,
                            existingUser.authenticationMethod,
                            siteName,
                            existingUser.proposeBiometricsWhenAvailable,
                            null,
                            environment,
                        ) ?: SavedUser(
                            login = newUserLogin,
                            authenticationMethod = SavedUser.AuthenticationMethod.PASSWORD,
                            accommodationName = siteName,
                            environment = environment,
                        ),
                    )
                }

                // check whether the password must be changed or not
                it.login?.let { login ->
                    LoginRepository.findSavedUser(login)?.let { user: SavedUser ->

                        // When you can log in but the password must be changed
                        if (EpsApplication.loginInfo?.mustChangePassword == true) {
                            // Wraps the intended destination's action id and arguments together
                            // with the entered password, and returns before the biometric offer
                            // and the normal navigation.
                            val directions = it.nextDestination
                            it.findNavController().navigate(
                                ActionToChangePassword(
                                    directions.actionId,
                                    directions.arguments,
                                    it.password,
                                ),
                            )
                            return
                        }

                        // When the user doesn't use biometrics yet, he is proposed to activate them if the device supports them.
                        if (user.authenticationMethod != SavedUser.AuthenticationMethod.BIOMETRIC && user.proposeBiometricsWhenAvailable) {
                            // Passes only when strong biometrics are available and enrolled; any
                            // other result falls through to the normal navigation below.
                            if (BiometricManager.from(BiometricManagerHolder.get())
                                    .canAuthenticate(BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
                            ) {
                                // Started from the child fragment, so the result comes back to
                                // that child under request code 4826; if the child has no context,
                                // nothing is launched but the method still returns.
                                it.context?.let { context: Context ->
                                    it.startActivityForResult(
                                        Intent(
                                            /* packageContext = */
                                            context,
                                            /* cls = */
                                            BiometricEnrollmentActivity::class.java,
                                        ).apply {
                                            // Tells the enrollment screen to show activation info
                                            // when the user cancels, and passes an explicitly
                                            // typed null success label.
                                            putExtra("SHOW_ACTIVATION_INFO_ON_CANCEL", true)
                                            putExtra("SUCCESS_ACTION_LABEL", null as String?)
                                        },
                                        4826,
                                    )
                                }
                                // Skips the normal navigation below; what happens next is left to
                                // the enrollment result.
                                return
                            }
                        }
                    }
                }

                // Navigation failures, such as an action not valid from the current destination,
                // are caught and reported to the child as a generic ERREUR error that carries the
                // exception.
                runCatching {
                    it.findNavController().navigate(
                        it.nextDestination,
                    )
                }.getOrElse { exception ->
                    it.showLoginError(
                        LoginEvent(
                            WsError(
                                level = WsError.Level.OTHER,
                                key = WsError.Key.ERREUR,
                                cause = exception,
                            ),
                        ),
                    )
                }
            }
        }
    }

    /**
     * Sets the appointment on the child first, then replays the success handling with a default
     * LoginEvent.
     */
    @ObservesEvent
    fun onInstallationAppointmentReceived(event: InstallationAppointmentEvent) {
        (childFragmentManager.findFragmentById(R.id.login_container) as? BaseLoginFragment)?.installationAppointment =
            event.installationAppointment
        onLoginReceived(LoginEvent())
    }

    /**
     * Both network errors and timeouts end in the child's showNetworkError.
     */
    @ObservesEvent
    fun onNetworkError(event: NetworkErrorEvent) {
        (childFragmentManager.findFragmentById(R.id.login_container) as? BaseLoginFragment)?.showNetworkError(event)
    }

    /**
     * A timeout arrives as a plain ErrorEvent but is shown the same way as a network error.
     */
    @ObservesEvent
    fun onNetworkTimeout(event: ErrorEvent) {
        (childFragmentManager.findFragmentById(R.id.login_container) as? BaseLoginFragment)?.showNetworkError(event)
    }

    /**
     * When the P24 flavor is currently unavailable, fetches the remote config off the main thread
     * and then rebuilds the view on the main thread.
     */
    override fun onResume() {
        super.onResume()

        (activity as? BaseActivity)?.dismissProgress()
        if (Flavor.P24.isCurrent()) {
            if (!firebaseRemoteConfigRepository.isP24Available) {
                lifecycleScope.launch(Dispatchers.IO) {
                    // The fetched value is not used here; fillView re-reads isP24Available after
                    // the fetch.
                    firebaseRemoteConfigRepository.isP24AvailableAfterFetch
                    withContext(Dispatchers.Main) {
                        fillView()
                    }
                }
            }
        }
    }

    /**
     * May run both from onViewCreated and after the onResume fetch, so it reuses an existing
     * BaseLoginFragment child rather than creating a second one.
     */
    fun fillView() {
        if (view == null) return

        if (Flavor.P24.isCurrent()) {
            if (!firebaseRemoteConfigRepository.isP24Available) {
                if (view != null) {
                    // Hides the legal and callback links while the availability screen is shown.
                    binding.bottomLinks.visibility = View.GONE
                }
                // Replaces any login child with the availability screen and skips the rest of the
                // setup.
                childFragmentManager.beginTransaction()
                    .replace(R.id.login_container, AppAvailabilityFragment())
                    .commit()
                return
            }
        }

        // Copied to a local value so the when branches can use it as a non-null user.
        val user = savedUser
        // Falls back to a new child chosen by the saved user's method: biometric, password, or the
        // new-user form when there is no user or method.
        val newFragment = childFragmentManager.fragments.find { it is BaseLoginFragment }
            ?: when (user?.authenticationMethod) {
                // coldStart is true unless this screen was reached by logging out of a user.
                SavedUser.AuthenticationMethod.BIOMETRIC ->
                    BiometricLoginFragment.newInstance(
                        user = user,
                        transitionName = "switch_user_transition_0",
                        coldStart = !navArgs.logoutFromUser,
                    )
                SavedUser.AuthenticationMethod.PASSWORD -> PasswordLoginFragment.newInstance(
                    savedUser = user,
                    switchUserTransitionName = "switch_user_transition_0",
                )
                else -> NewUserLoginFragment()
            }

        // The commit is asynchronous, so the child is not attached yet when this method returns.
        childFragmentManager.beginTransaction().replace(R.id.login_container, newFragment).commit()

        // The immediate-callback link shows only when the feature flag is on, and opens the
        // callback dialog over this fragment.
        binding.bottomLinkImmediateCallback.isVisible = FeatureFlags.isCallbackEnabled()
        binding.bottomLinkImmediateCallback.setOnClickListener {
            WebCallBackFragment.newInstance(null).show(childFragmentManager, "WebCallBackFragment")
        }
        binding.bottomLinkLegalInfo.setOnClickListener {
            // Opens the legal info inside the generic single-fragment activity, naming the
            // fragment class through an extra.
            startActivity(Intent(requireContext(), SimpleFragmentActivity_::class.java).putExtra("EXTRA_FRAGMENT_CLASS", LegalsInfoFragment::class.java))
        }

        // show app update dialog if available
        if (appUpdateManager.isMandatoryUpdateAvailable() ||
            (appUpdateManager.isOptionalUpdateAvailable() && appUpdateManager.shouldShowOptionalDialog())
        ) {
            // A mandatory update wins over an optional one; when both are flagged, only the forced
            // dialog is shown.
            if (appUpdateManager.isMandatoryUpdateAvailable()) {
                // Logs the fetched and installed versions as a non-fatal report.
                CrashReporter.getInstance().recordException(
                    RuntimeException("User forced to update to a mandatory minimal version :  Fetched version [${(appUpdateRepo as UpdateStateProviderImpl).config.mandatoryVersion()}]. User version [${(appUpdateRepo as UpdateStateProviderImpl).installedVersion()}]"),
                )
                // The dialog cannot be cancelled, and its only button finishes the activity, so
                // login cannot continue.
                activity?.let { activityRef ->
                    MaterialAlertDialogBuilder(activityRef)
                        .setTitle(R.string.dialog_force_update_title)
                        .setMessage(R.string.dialog_force_update_subtitle)
                        .setPositiveButton(R.string.dialog_update_action_download) { _, _ ->
                            activityRef.finish()
                        }.setCancelable(false).show()
                }
            } else if (appUpdateManager.isOptionalUpdateAvailable() && appUpdateManager.shouldShowOptionalDialog()) {
                // Logs the optional version shown to the user as a non-fatal report.
                CrashReporter.getInstance().recordException(
                    RuntimeException("User notified that an optional update is available :  Fetched version [${(appUpdateRepo as UpdateStateProviderImpl).config.optionalVersion()}]. User version [${(appUpdateRepo as UpdateStateProviderImpl).installedVersion()}]"),
                )
                // The user can download, which navigates to settings, or choose later; the dismiss
                // listener receives the manager for any follow-up on the optional dialog.
                context?.also { contextRef ->
                    MaterialAlertDialogBuilder(contextRef)
                        .setTitle(R.string.dialog_soft_update_title)
                        .setMessage(R.string.dialog_soft_update_subtitle)
                        .setPositiveButton(R.string.dialog_update_action_download) { _, _ ->
                            findNavController().navigate(R.id.action_to_settings)
                        }.setNegativeButton(R.string.later, null)
                        .setCancelable(false)
                        .setOnDismissListener(AppUpdateDismissListener(appUpdateManager))
                        .show()
                }
            }
        }

        // Observed with the view lifecycle; each time acceptEnabled turns true, a running
        // biometric prompt is cancelled before navigating to the root warning.
        if (rootWarningViewModel.isRooted) {
            rootWarningViewModel.acceptEnabled.observe(viewLifecycleOwner) { isAccepted ->
                if (isAccepted) {
                    childFragmentManager.findFragmentById(R.id.login_container)?.let { fragment ->
                        if (fragment is BiometricLoginFragment) {
                            fragment.biometricPrompt?.cancelAuthentication()
                        }
                    }
                    findNavController().navigate(R.id.action_to_root_warning, Bundle())
                }
            }
        }
    }

    /**
     * Chooses the user and environment before any child fragment exists, because fillView depends
     * on both.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Here, we set the selected user for biometrics as the one from the deeplink or the first one stored.
        val deepLinkTargetUser = activity?.intent?.let { DeepLinkUtils.parse(it) }?.targetUser

        // With a deep-link target, only the saved user with that exact login is taken; for
        // example, a target "bob" with no saved "bob" leaves savedUser null and shows the new-user
        // form.
        val savedUsers = LoginRepository.getSavedUsers()
        savedUser =
            when (deepLinkTargetUser) {
                null -> savedUsers.firstOrNull()
                else -> savedUsers.firstOrNull { it.login == deepLinkTargetUser }
            }

        // The environment is matched by name, ignoring case; with no user, no stored environment,
        // or no match, the config's defaultEnvironment is used.
        val environmentName = savedUser?.environment?.name ?: ""
        val defaultEnvironment = networkConfig.defaultEnvironment
        networkConfig.environment =
            NetworkEnvironment.values().firstOrNull {
                it.name.equals(environmentName, ignoreCase = true)
            } ?: defaultEnvironment
        // Fills the version label from the R.string.version format with the two values passed.
        binding.versionName.text = getString(R.string.version, "4.18.6", 5845)

        // While P24 is unavailable, fillView is not called here; the fetch started in onResume
        // calls it afterwards.
        if (Flavor.P24.isCurrent()) {
            if (!firebaseRemoteConfigRepository.isP24Available) {
                return
            }
        }
        fillView()
    }
}
