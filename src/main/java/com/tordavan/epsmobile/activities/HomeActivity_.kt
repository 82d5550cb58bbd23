/*
 * Sets up the home screen's views on top of HomeActivity. onCreate fills the base class's
 * collaborators and installs viewInjector as the notifier around super.onCreate, then inflates the
 * layout. Each setContentView overload then triggers onViewChanged, which looks up the toolbar,
 * drawer, tab and badge views, hooks each navigation row that exists to onNavItemClick, and wires
 * the drawer toggle, the logout button and the two toolbar icons. Only when a user is logged in
 * does it also tint badges, attach the drawer toggle, show or hide menu rows from login features
 * and params, pick the first screen from any deep link, and start push and avatar work.
 */
package com.tordavan.epsmobile.activities

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.core.model.DeepLink
import com.tordavan.epsmobile.core.model.WhatsNewFeature
import com.tordavan.epsmobile.core.ui.NetworkSale
import com.tordavan.epsmobile.feature.pushnotification.utils.NotificationHelper
import com.tordavan.epsmobile.features.home.NetworkHelper
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.epsmobile.features.login.domain.model.Feature
import com.tordavan.epsmobile.features.login.domain.model.LoginInfo
import com.tordavan.epsmobile.features.login.domain.model.Param
import com.tordavan.epsmobile.network.EpsApiClient
import com.tordavan.epsmobile.tools.Flavor
import com.tordavan.protection24.R
import com.google.android.material.tabs.TabLayout
import app.callbacks.CoroutineScopes
import app.ui.AppPreferences
import helpers.ActivityHelper
import events.ErrorEvent
import events.LogoutEvent
import events.NetworkErrorEvent
import activitybase.HomeActivity
import activitybase.MenuDrawerToggle
import org.androidannotations.api.view.HasViews
import org.androidannotations.api.view.OnViewChangedListener
import org.androidannotations.api.view.OnViewChangedNotifier
import kotlinx.coroutines.CoroutineScope
import launcher.ActivityLauncher

/** The toolbar as the action bar; a resId of 0 sets no title, so the layout's own title stays. */
private fun HomeActivity_.setupToolbar(toolbar: Toolbar) = setupToolbar(toolbar, 0)
/**
 * These four extensions only forward to EpsApplication.LoginInfoAccessor, so the code below can
 * call EpsApplication.isLoggedIn(), hasFeature, getParamOrDefault and getParam directly on the
 * companion.
 */
private fun EpsApplication.Companion.isLoggedIn() = EpsApplication.LoginInfoAccessor.isLoggedIn()
private fun EpsApplication.Companion.hasFeature(feature: Feature, default: Boolean) =
        EpsApplication.LoginInfoAccessor.hasFeature(feature, default)
private fun EpsApplication.Companion.getParamOrDefault(param: Param, default: String?) =
        EpsApplication.LoginInfoAccessor.getParamOrDefault(param, default)
private fun EpsApplication.Companion.getParam(param: Param) = EpsApplication.LoginInfoAccessor.getParam(param)
/** Turns the push activation off when the permission was taken back since it was accepted. */
private fun NotificationHelper.bind(scope: CoroutineScope, context: Context) =
        updateNotificationActivationIfPermissionRemoved(scope, context)
/** Sends the push token of this device (retried in the background). */
private fun NotificationHelper.unbind(scope: CoroutineScope) = sendPushToken(scope)
/** The avatars are fetched for the session. */
private val LoginInfo.accountId get() = sessionId

/**
 * Also acts as its own HasViews, so onViewChanged receives this activity and resolves views
 * through internalFindViewById, which is findViewById.
 */
class HomeActivity_ : HomeActivity(), HasViews, OnViewChangedListener {

    /**
     * Holds the OnViewChangedListener registrations. While it is the current notifier during
     * onCreate, this activity registers itself with it, and every setContentView overload calls
     * notifyViewChanged on it, which leads back to onViewChanged.
     */
    val viewInjector = OnViewChangedNotifier()

    companion object {
        const val DEFAULT_POSITION = 0
    }

    init {
        HashMap<Any, Any>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The previous notifier is saved and restored after super.onCreate, so this activity's
        // viewInjector is installed only for that span, and whatever was there before is put back
        // even if it was null.
        val previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector)
        // These collaborators are assigned before super.onCreate, so they are already set when
        // HomeActivity.onCreate runs.
        accountManager = AppPreferences(this)
        settingsStore = ActivityLauncher()
        // Registers with whatever notifier is current, which at this point is viewInjector because
        // of the swap just above.
        OnViewChangedNotifier.registerOnViewChangedListener(this)
        networkClient = EpsApiClient.getInstance(this)
        eventBus = ActivityHelper.getEventBus(this)
        super.onCreate(savedInstanceState)
        OnViewChangedNotifier.replaceNotifier(previousInjector)
        // This runs after the notifier is restored and goes through the override below, so
        // viewInjector.notifyViewChanged(this) runs once the layout is inflated.
        setContentView(R.layout.activity_home)
    }

    /**
     * All three overloads call viewInjector.notifyViewChanged(this) only after super has set the content, so the
     * views exist by then.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        viewInjector.notifyViewChanged(this)
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        viewInjector.notifyViewChanged(this)
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        viewInjector.notifyViewChanged(this)
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails at the caller's own cast or
     * use, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View?> internalFindViewById(id: Int): T {
        return findViewById<View>(id) as T
    }

    /**
     * Called after every content change. Views cast with a nullable type may be absent from the
     * layout, while a missing toolbar, drawer, tab layout or badge view makes its non-null cast
     * throw.
     */
    override fun onViewChanged(hasViews: HasViews) {
        titleView = hasViews.internalFindViewById<View>(R.id.toolbar_title) as TextView?
        toolbar = hasViews.internalFindViewById<View>(R.id.toolbar) as Toolbar
        drawerLayout = hasViews.internalFindViewById<View>(R.id.drawer_layout) as DrawerLayout
        tabLayout = hasViews.internalFindViewById<View>(R.id.home_tabs) as TabLayout
        leftIconView = hasViews.internalFindViewById<View>(R.id.toolbar_icon_home) as ImageView
        rightIconView = hasViews.internalFindViewById<View>(R.id.toolbar_icon_journal) as ImageView
        leftSecondaryIconView = hasViews.internalFindViewById<View>(R.id.toolbar_indicator_home) as AppCompatImageView?
        rightSecondaryIconView = hasViews.internalFindViewById<View>(R.id.toolbar_indicator_journal) as AppCompatImageView?
        unreadBadgeView = hasViews.internalFindViewById<View>(R.id.nav_message_number) as TextView
        messageBadgeView = hasViews.internalFindViewById<View>(R.id.nav_message_number_icon) as TextView
        secondaryTitleView = hasViews.internalFindViewById<View>(R.id.nav_account_label) as TextView
        // Receives only the navigation rows found in the layout, in the order listed below, and
        // becomes navItemViews; a row missing from the layout is skipped and gets no click
        // listener.
        val navViews: ArrayList<View> = ArrayList()
        val navHome: View? = hasViews.internalFindViewById<View>(R.id.nav_home) as ViewGroup?
        val navJournal: View? = hasViews.internalFindViewById<View>(R.id.nav_journal) as ViewGroup?
        val navConf: View? = hasViews.internalFindViewById<View>(R.id.nav_conf) as ViewGroup?
        val navSigno: View? = hasViews.internalFindViewById<View>(R.id.nav_signo) as ViewGroup?
        val navDevices: View? = hasViews.internalFindViewById<View>(R.id.nav_devices) as ViewGroup?
        val navAccount: View? = hasViews.internalFindViewById<View>(R.id.nav_account) as ViewGroup?
        val navBills: View? = hasViews.internalFindViewById<View>(R.id.nav_bills) as ViewGroup?
        val navMessages: View? = hasViews.internalFindViewById<View>(R.id.nav_messages) as ViewGroup?
        val navContact: View? = hasViews.internalFindViewById<View>(R.id.nav_contact) as ViewGroup?
        val navSponsor: View? = hasViews.internalFindViewById<View>(R.id.nav_sponsor) as ViewGroup?
        val navLogout: View? = hasViews.internalFindViewById<View>(R.id.nav_logout) as ViewGroup?
        val navLegals: View? = hasViews.internalFindViewById<View>(R.id.nav_legals) as ViewGroup?
        val navCookies: View? = hasViews.internalFindViewById<View>(R.id.nav_cookies) as ViewGroup?
        val drawerToggleView: View? = hasViews.internalFindViewById<View>(R.id.drawer_toggle_view)
        val logoutButton: View? = hasViews.internalFindViewById<View>(R.id.toolbar_button_logout)
        // Each row gets the same handler: onNavItemClick receives the clicked row, so the row's
        // own id tells the base class which item was picked.
        if (navHome != null) {
            navViews.add(navHome)
            val clickAction: (View) -> Unit =
                    { v: View -> onNavItemClick(v) }
            navHome.setOnClickListener {
                clickAction.invoke(it)
            }
        }
        if (navJournal != null) {
            navViews.add(navJournal)
            val clickAction: (View) -> Unit =
                    { v: View -> onNavItemClick(v) }
            navJournal.setOnClickListener { clickAction.invoke(it) }
        }
        if (navConf != null) {
            navViews.add(navConf)
            val clickAction: (View) -> Unit =
                    { v: View -> onNavItemClick(v) }
            navConf.setOnClickListener { clickAction.invoke(it) }
        }
        if (navSigno != null) {
            navViews.add(navSigno)
            val clickAction: (View) -> Unit =
                    { v: View -> onNavItemClick(v) }
            navSigno.setOnClickListener { clickAction.invoke(it) }
        }
        if (navDevices != null) {
            navViews.add(navDevices)
            val clickAction: (View) -> Unit =
                    { v: View -> onNavItemClick(v) }
            navDevices.setOnClickListener { clickAction.invoke(it) }
        }
        if (navAccount != null) {
            navViews.add(navAccount)
            val clickAction: (View) -> Unit =
                    { v: View -> onNavItemClick(v) }
            navAccount.setOnClickListener { clickAction.invoke(it) }
        }
        if (navBills != null) {
            navViews.add(navBills)
            val clickAction: (View) -> Unit =
                    { v: View -> onNavItemClick(v) }
            navBills.setOnClickListener { clickAction.invoke(it) }
        }
        if (navMessages != null) {
            navViews.add(navMessages)
            val clickAction: (View) -> Unit =
                    { v: View -> onNavItemClick(v) }
            navMessages.setOnClickListener { clickAction.invoke(it) }
        }
        if (navContact != null) {
            navViews.add(navContact)
            val clickAction: (View) -> Unit =
                    { v: View -> onNavItemClick(v) }
            navContact.setOnClickListener { clickAction.invoke(it) }
        }
        if (navSponsor != null) {
            navViews.add(navSponsor)
            val clickAction: (View) -> Unit =
                    { v: View -> onNavItemClick(v) }
            navSponsor.setOnClickListener { clickAction.invoke(it) }
        }
        if (navLogout != null) {
            navViews.add(navLogout)
            val clickAction: (View) -> Unit =
                    { v: View -> onNavItemClick(v) }
            navLogout.setOnClickListener { clickAction.invoke(it) }
        }
        if (navLegals != null) {
            navViews.add(navLegals)
            val clickAction: (View) -> Unit =
                    { v: View -> onNavItemClick(v) }
            navLegals.setOnClickListener { clickAction.invoke(it) }
        }
        if (navCookies != null) {
            navViews.add(navCookies)
            val clickAction: (View) -> Unit =
                    { v: View -> onNavItemClick(v) }
            navCookies.setOnClickListener { clickAction.invoke(it) }
        }
        // The menu badge is hidden while the drawer is open. On closing it comes back only when
        // unreadMessageCount is above zero, so with 0 unread it stays gone.
        if (drawerToggleView != null) {
            val clickAction: (View) -> Unit = {
                if (drawerLayout.isDrawerOpen(3)) {
                    drawerLayout.closeDrawers()
                    if (unreadMessageCount > 0) {
                        messageBadgeView.visibility = View.VISIBLE
                    }
                } else {
                    drawerLayout.openDrawer(3)
                    messageBadgeView.visibility = View.GONE
                }
            }
            drawerToggleView.setOnClickListener { clickAction.invoke(it) }
        }
        // The toolbar logout button asks for confirmation through showLogoutDialog; the drawer row
        // nav_logout goes through onNavItemClick instead.
        if (logoutButton != null) {
            val clickAction: (View) -> Unit = {
                showLogoutDialog()
            }
            logoutButton.setOnClickListener { clickAction.invoke(it) }
        }
        // Tapping the left icon switches to nav_home and closes the drawer, but does nothing when
        // home is already the current item, so the screen is not selected twice.
        if (leftIconView != null) {
            val clickAction: (View) -> Unit = {
                if (currentNavItemId != R.id.nav_home) {
                    selectNavItem(0L, R.id.nav_home)
                    drawerLayout.closeDrawers()
                }
            }
            leftIconView.setOnClickListener { clickAction.invoke(it) }
        }
        // Same rule as the left icon, for nav_journal.
        if (rightIconView != null) {
            val clickAction: (View) -> Unit = {
                if (currentNavItemId != R.id.nav_journal) {
                    selectNavItem(0L, R.id.nav_journal)
                    drawerLayout.closeDrawers()
                }
            }
            rightIconView.setOnClickListener { clickAction.invoke(it) }
        }
        // Assigned before the login check, so navItemViews holds the rows even when nobody is
        // logged in and the setup below is skipped.
        navItemViews = navViews
        // Everything from here on needs a logged-in user; otherwise the views stay bound but the
        // toolbar, toggle, row visibility and first screen are left untouched.
        if (EpsApplication.isLoggedIn()) {
            setupToolbar(toolbar)
            // Badges keep their default color for BEO on the EPS flavor and for SEPSAD
            if (!(Flavor.EPS.isCurrent && LoginRepository.getNetworkSale() == NetworkSale.BEO)
                    && !Flavor.SEPSAD.isCurrent) {
                // mutate() gives each badge its own drawable state, so the tint does not spread to
                // other views sharing the same background drawable.
                val mutableBadge: Drawable = messageBadgeView.background.mutate()
                val colorBadge: Int = resources.getColor(R.color.homiris_orange)
                DrawableCompat.setTint(mutableBadge, colorBadge)
                val mutableBadge2: Drawable = unreadBadgeView.background.mutate()
                val colorBadge2: Int = resources.getColor(R.color.homiris_orange)
                DrawableCompat.setTint(mutableBadge2, colorBadge2)
            }
            // Listens to the drawer so its indicator follows open and close events.
            val toggle: ActionBarDrawerToggle = MenuDrawerToggle(this, this, drawerLayout)
            drawerLayout.addDrawerListener(toggle)
            // Sync the toggle indicator and its content description with the current drawer state
            toggle.syncState()
            // A null loginInfo falls back to the non-professional label.
            val loginInfo: LoginInfo? = EpsApplication.loginInfo
            val resIdHome: Int = if (loginInfo != null && loginInfo.isProfessional) R.string.ihm_menu_profil_residence_pro else R.string.ihm_menu_profil_residence
            secondaryTitleView.setText(resIdHome)
            // Each pass sets every row's visibility, so rows hidden on an earlier pass are shown
            // again when their rule now allows it. The true passed to hasFeature is the default
            // used by LoginInfoAccessor for billing, device tests and messages.
            for (item in navItemViews as ArrayList<View>) {
                when (item.id) {
                    R.id.nav_bills -> item.visibility = if (EpsApplication.hasFeature(Feature.FACTURATION, true)) View.VISIBLE else View.GONE
                    R.id.nav_devices -> item.visibility = if (EpsApplication.hasFeature(Feature.TEST_PERIPHERIQUES, true)) View.VISIBLE else View.GONE
                    R.id.nav_messages -> item.visibility = if (EpsApplication.hasFeature(Feature.MESSAGES, true)) View.VISIBLE else View.GONE
                    // A missing ETATSIGNO param counts as "ACTIVATED" and shows the row; any other
                    // value hides it.
                    R.id.nav_signo -> item.visibility = if (EpsApplication.getParamOrDefault(Param.ETATSIGNO, "ACTIVATED") == "ACTIVATED") View.VISIBLE else View.GONE
                    // Only the exact value "NONE" hides sponsoring; a null param compares unequal
                    // and leaves the row visible.
                    R.id.nav_sponsor -> if ("NONE" == EpsApplication.getParam(Param.PARRAINAGE)) {
                        item.visibility = View.GONE
                    } else {
                        item.visibility = View.VISIBLE
                    }
                    else -> item.visibility = View.VISIBLE
                }
            }
            // Chooses the first screen. With no deep link, or with any type other than the three
            // journal types, home is selected; the journal types open the journal.
            val deepLink: DeepLink? = this.deepLink
            if (deepLink == null) {
                if (currentNavItemId != R.id.nav_home) {
                    selectNavItem(0L, R.id.nav_home)
                    drawerLayout.closeDrawers()
                }
            } else {
                when (deepLink.type) {
                    DeepLink.Type.AlertJournal, DeepLink.Type.SignoJournal, DeepLink.Type.TechnicalDefectJournal -> if (currentNavItemId != R.id.nav_journal) {
                        selectNavItem(0L, R.id.nav_journal)
                        drawerLayout.closeDrawers()
                    }
                    else -> {
                        if (currentNavItemId != R.id.nav_home) {
                            selectNavItem(0L, R.id.nav_home)
                            drawerLayout.closeDrawers()
                        }
                        // Only the non-journal branch marks the deep link as consumed here; for
                        // journal links deepLinkConsumed is left unchanged.
                        deepLinkConsumed = true
                    }
                }
            }
            // Registers the same launcher twice, once for each WhatsNewFeature, with this activity
            // as the host.
            settingsStore.register(passwordResultLauncher, this, WhatsNewFeature.PUSH_NOTIFICATION)
            settingsStore.register(passwordResultLauncher, this, WhatsNewFeature.DISABLE_ALARM)
            // Despite the name, this runs updateNotificationActivationIfPermissionRemoved on the
            // application scope, so the work is not tied to this activity's lifecycle.
            notificationHelper.bind(CoroutineScopes.applicationScope, this)
            // accountId is the session id; without login info an empty string is passed on.
            val id: String = EpsApplication.loginInfo?.accountId ?: ""
            // The id computed above is handed to fetchAndSaveAvatars together with this activity
            // as the context.
            NetworkHelper.fetchAndSaveAvatars(this, id)
            // Despite the name, this sends the push token, again on the application scope, after
            // the permission check and avatar request have been started.
            notificationHelper.unbind(CoroutineScopes.applicationScope)
        }
    }

    /**
     * These three handlers are annotated here on the concrete class so the Otto event bus treats
     * them as subscribers; each one only forwards to HomeActivity's handler.
     */
    @com.squareup.otto.Subscribe
    override fun onError(e: ErrorEvent) {
        super.onError(e)
    }

    @com.squareup.otto.Subscribe
    override fun onLogout(e: LogoutEvent) {
        super.onLogout(e)
    }

    @com.squareup.otto.Subscribe
    override fun onNetworkError(e: NetworkErrorEvent) {
        super.onNetworkError(e)
    }

}
