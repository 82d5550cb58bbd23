package activitybase

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.core.model.DeepLink
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.feature.pushnotification.utils.NotificationHelper
import com.tordavan.epsmobile.features.bills.views.BillsFragment
import com.tordavan.epsmobile.features.common.views.LegalsInfoFragment
import com.tordavan.epsmobile.features.contact.views.ContactFragment
import com.tordavan.epsmobile.features.cookies.views.CookiesSettingsFragment
import com.tordavan.epsmobile.features.messages.data.MessageRepositoryImpl
import com.tordavan.epsmobile.features.messages.views.list.MessageListFragment
import com.tordavan.epsmobile.features.residence.views.ResidenceFragment
import com.tordavan.epsmobile.features.signo.views.SignoRulesListFragment
import com.tordavan.epsmobile.features.sponsorship.views.SponsorshipFragment
import com.tordavan.epsmobile.network.DisconnectCallback
import com.tordavan.epsmobile.network.EpsRequestManager
import com.tordavan.protection24.R
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject

import remoteconfig.RemoteConfigRepository
import deeplink.DeepLinkUtils
import events.ErrorEvent
import events.NetworkErrorEvent
import events.LogoutEvent as NoConnectionEvent
import app.devicestest.ConfigurationFragment2 as ConfigurationFragment
import app.devicestest.PagerFragment as DevicesFragment
import app.devicestest.HomeFragment
import app.devicestest.SdCardJournalFragment as JournalFragment
import fragments.TopLevelFragment
import launcher.ActivityLauncher
import messages.MessageRepository
import protection.ProtectionRepository
import app.ui.AppPreferences
import app.ui.DialogHelper

import java.time.Instant

private fun DeepLinkUtils.fromIntent(intent: Intent) = parse(intent)
private val ErrorEvent.error get() = wsError

/**
 * This is the drawer-based home screen. It sends users back to login when there is no session or
 * when a deep link targets another user.
 */
open class HomeActivity :
    BaseHomeActivity() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    lateinit var unreadBadgeView: TextView
    lateinit var messageBadgeView: TextView
    lateinit var secondaryTitleView: TextView
    @JvmField var currentTitle: String? = null
    @JvmField var currentNavItemId: Int = 0
    @JvmField var unreadMessageCount = 0
    lateinit var accountManager: AppPreferences
    lateinit var appRepository: RemoteConfigRepository
    lateinit var notificationHelper: NotificationHelper
    lateinit var messageRepository: MessageRepository
    lateinit var protectionRepository: ProtectionRepository
    lateinit var settingsStore: ActivityLauncher
    lateinit var toolbar: Toolbar
    lateinit var drawerLayout: DrawerLayout
    lateinit var navItemViews: ArrayList<View>
    lateinit var tabLayout: TabLayout
    lateinit var leftIconView: ImageView
    lateinit var rightIconView: ImageView
    var leftSecondaryIconView: AppCompatImageView? = null
    @JvmField var rightSecondaryIconView: AppCompatImageView? = null

    /**
     * Launchers are registered in property initializers because registerForActivityResult must run
     * before the activity starts. The registration order must stay the same on every creation.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            CallbackRouter(
                0,
                this,
            ),
        )

    val protectionResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            CallbackRouter(
                0,
                this,
            ),
        )

    /**
     * The returned launcher is not kept, but this registration still takes part in the fixed
     * registration order.
     */
    init {
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            CallbackRouter(
                0,
                this,
            ),
        )
    }

    val passwordResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            // The handler's kind 2 (MultiActionHandler, an R8-merged class left out of the build):
            // the what's-new screen asks for the signo rules.
            { result ->
                if (result.resultCode == RESULT_OK &&
                    result.data?.getBooleanExtra("activity_result_extra_navigate_to_signo", false) == true) {
                    selectNavItem(0L, R.id.nav_signo)
                }
            },
        )

    fun showLogoutDialog() {
        DialogHelper.showConfirmDialog(
            this,
            getString(R.string.ihm_homepage_deconnexion),
            getString(R.string.ihm_homepage_deconnexion_desc),
            true,
            getString(R.string.ihm_global_valider),
            DialogClickListener(
                1,
                this,
            ),
            getString(R.string.cancel),
            null,
        )
    }

    fun checkConnectionAndFetch() {
        // The flag is set before the disconnect request is issued.
        logoutOnError = true
        val client = networkClient

        // A missing connectivity service or no active network counts as offline. In that case only
        // a NoConnectionEvent is posted and the server is not told to disconnect.
        val service = client.context.getSystemService("connectivity") as ConnectivityManager?
        val activeNetwork = service?.activeNetworkInfo
        val isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting

        if (!isConnected) {
            client.eventBus.post(NoConnectionEvent(
                false,
                true,
            ))
        } else {
            val body = JsonObject()
            body.addProperty("idSession", EpsRequestManager.getSessionId())
            client.apiService.disconnect(body)
                .enqueue(
                    DisconnectCallback(client),
                )
        }

        // The wait lasts until the LogoutEvent (posted above or by DisconnectCallback) opens login.
        showProgressDialog(null, null)
    }

    fun onNavItemClick(view: View) {
        // 0L opens the journal with timestamp 0.
        selectNavItem(0L, view.id)
        drawerLayout.closeDrawers()
    }

    fun selectNavItem(
        stableItemId: Long,
        key: Int,
    ) {
        tabLayout.visibility = View.GONE
        for (viewGroup in navItemViews) {
            // At most one row is marked selected, and an unknown key deselects them all.
            viewGroup.isSelected = viewGroup.id == key
        }
        currentNavItemId = key
        val fragment: Fragment?
        val label: Int
        when (key) {
            R.id.nav_account -> {
                val info = EpsApplication.loginInfo
                label = if (info != null && info.isProfessional) {
                    R.string.ihm_menu_profil_residence_pro
                } else {
                    R.string.ihm_menu_profil_residence
                }
                fragment = ResidenceFragment()
            }
            R.id.nav_bills -> {
                fragment = BillsFragment()
                label = R.string.ihm_factures_libelle
            }
            R.id.nav_conf -> {
                val bundle = Bundle()
                val configurationFragment = ConfigurationFragment()
                configurationFragment.arguments = bundle
                label = R.string.ihm_menu_configuration
                fragment = configurationFragment
            }
            R.id.nav_contact -> {
                fragment = ContactFragment()
                label = R.string.ihm_contact_titre
            }
            R.id.nav_cookies -> {
                fragment = CookiesSettingsFragment()
                label = R.string.cookies_settings_title
            }
            R.id.nav_devices -> {
                val bundle = Bundle()
                val devicesFragment = DevicesFragment()
                devicesFragment.arguments = bundle
                label = R.string.ihm_equipements_titre
                fragment = devicesFragment
            }
            R.id.nav_home -> {
                val bundle = Bundle()
                val homeFragment = HomeFragment()
                homeFragment.arguments = bundle
                label = R.string.ihm_menu_accueil
                fragment = homeFragment
            }
            R.id.nav_journal -> {
                val deepLink = deepLink
                // Without a journal deep link, the type filter is 0.
                val journalType = if (deepLink != null) {
                    when (deepLink.type) {
                        DeepLink.Type.AlertJournal -> 2
                        DeepLink.Type.SignoJournal -> 1
                        DeepLink.Type.TechnicalDefectJournal -> 3
                        else -> 0
                    }
                } else {
                    0
                }
                // -123 opens the journal on its second item instead of a timestamp
                if (stableItemId == -123L) {
                    val bundle = Bundle()
                    bundle.putInt("ARG_STARTING_ITEM", 1)
                    val journalFragment = JournalFragment()
                    journalFragment.arguments = bundle
                    fragment = journalFragment
                } else {
                    // Any other id is passed as the starting timestamp, including 0 from drawer
                    // clicks.
                    val bundle = Bundle()
                    bundle.putLong("extraTimestamp", stableItemId)
                    bundle.putInt("extraTypeFilter", journalType)
                    val journalFragment = JournalFragment()
                    journalFragment.arguments = bundle
                    fragment = journalFragment
                }
                label = R.string.ihm_menu_journal
            }
            R.id.nav_legals -> {
                fragment = LegalsInfoFragment()
                label = R.string.ihm_connexion_infos_legales
            }
            R.id.nav_logout -> {
                // Logout only shows a confirmation, so the current fragment and title stay as they
                // are.
                showLogoutDialog()
                fragment = null
                label = 0
            }
            R.id.nav_messages -> {
                fragment = MessageListFragment()
                label = R.string.ihm_message_titre
            }
            R.id.nav_signo -> {
                fragment = SignoRulesListFragment()
                label = R.string.ihm_config_regles_signo_titre
            }
            R.id.nav_sponsor -> {
                fragment = SponsorshipFragment()
                label = R.string.ihm_menu_parrainage
            }
            else -> {
                fragment = null
                label = 0
            }
        }
        // The fragment and title change only for known destinations. Label 0 is therefore never
        // passed to getString.
        if (fragment != null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment, null)
                .commit()
            val title = getString(label)
            currentTitle = title
            secondaryTitleView.text = title
        }
        // The left icon pair reflects whether home is selected, and the right pair reflects the
        // journal.
        var value = key == R.id.nav_home
        leftIconView.setImageResource(if (value) 2131231332 else 2131231333)
        leftSecondaryIconView?.visibility = if (value) View.VISIBLE else View.INVISIBLE
        value = key == R.id.nav_journal
        rightIconView.setImageResource(if (value) 2131231341 else 2131231342)
        rightSecondaryIconView?.visibility = if (value) View.VISIBLE else View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val link = deepLink
        // When there is no session, the method returns before the back handler is installed.
        if (!EpsApplication.LoginInfoAccessor.isLoggedIn()) {
            // The deep link is kept for five minutes so it survives the login
            val nextDeepLink = if (link != null) {
                DeepLink(link.type, link.targetUser, Instant.now().plusSeconds(300L))
            } else {
                null
            }
            logout(false, nextDeepLink)
            return
        }
        if (link != null) {
            val targetUser = link.targetUser
            // A deep link without a target user applies to whoever is logged in.
            if (targetUser != null && targetUser != EpsApplication.LoginInfoAccessor.getLoginName()) {
                // Current user does not match the deep link
                logout(false, DeepLink(link.type, targetUser, Instant.now().plusSeconds(300L)))
                return
            }
        }
        // Back closes an open drawer first. On a non-top-level screen it steps back inside that
        // screen, or falls back to home when there is nothing to go back to or an exception is
        // thrown. On a top-level screen the task is moved to the background instead of finishing.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_container)
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawers()
                } else if (fragment != null && fragment !is TopLevelFragment) {
                    try {
                        if (NavHostFragment.findNavController(fragment).previousBackStackEntry != null) {
                            NavHostFragment.findNavController(fragment).popBackStack()
                        } else {
                            selectNavItem(0L, R.id.nav_home)
                        }
                    } catch (e: Exception) {
                        selectNavItem(0L, R.id.nav_home)
                    }
                } else {
                    moveTaskToBack(true)
                }
            }
        })
    }

    override fun onError(errorEvent: ErrorEvent) {
        // Events already handled elsewhere are ignored.
        if (errorEvent.handled) {
            return
        }
        if (currentNavItemId == R.id.nav_home) {
            // On the home screen only connection-level errors are reported
            val error = errorEvent.error
            if (error == null || error.level != WsError.Level.CONNEXION) {
                return
            }
        }
        super.onError(errorEvent)
    }

    override fun onNetworkError(errorEvent: NetworkErrorEvent) {
        // Network errors are not reported while the home screen is selected.
        if (currentNavItemId != R.id.nav_home) {
            super.onNetworkError(errorEvent)
        }
    }

    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val deepLink = DeepLinkUtils.fromIntent(intent)
        if (deepLink != null) {
            when (deepLink.type) {
                // A journal deep link switches to the journal only when it is not already shown,
                // so an open journal is not rebuilt. Other link types are ignored here.
                DeepLink.Type.AlertJournal, DeepLink.Type.SignoJournal, DeepLink.Type.TechnicalDefectJournal -> if (currentNavItemId != R.id.nav_journal) {
                    selectNavItem(0L, R.id.nav_journal)
                    drawerLayout.closeDrawers()
                }

                else -> Unit
            }
        }
    }

    final override fun onResume() {
        super.onResume()

        // The badges are refreshed on every resume, and a count of zero hides both.
        val unreadCount = (messageRepository as MessageRepositoryImpl).countUnreadMessages()
        unreadMessageCount = unreadCount
        if (unreadCount > 0) {
            unreadBadgeView.text = unreadCount.toString()
            messageBadgeView.text = unreadMessageCount.toString()
            unreadBadgeView.visibility = View.VISIBLE
            messageBadgeView.visibility = View.VISIBLE
        } else {
            unreadBadgeView.visibility = View.GONE
            messageBadgeView.visibility = View.GONE
        }
    }

}
