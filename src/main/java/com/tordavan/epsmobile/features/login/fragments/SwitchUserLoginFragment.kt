/*
 * Shows the saved accounts as a list with a trailing add-account row, and sends a tap to the
 * biometric, password or new-user login screen according to the account's authentication method.
 * onViewCreated builds the rows, onCreateViewHolder and onItemClicked map type 1 to a saved
 * account and type 2 to the add row, and loginWithUser switches the shared network environment
 * before it navigates. The back button is intercepted to repeat the login for the account passed
 * in the arguments. Each account row can delete its account after confirmation, clearing its
 * stored password and per-user preferences.
 */
package com.tordavan.epsmobile.features.login.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.transition.TransitionInflater
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.recyclerview.widget.RecyclerView
import com.tordavan.epsmobile.core.network.retrofit.NetworkEnvironment
import com.tordavan.epsmobile.core.utils.extensions.resolveAttributeData
import com.tordavan.epsmobile.features.login.LoginModels.SavedUser
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.epsmobile.features.login.biometrics.BiometricsHelper
import com.tordavan.epsmobile.features.login.navigateToBiometricLogin
import com.tordavan.epsmobile.features.login.navigateToPasswordLogin
import com.tordavan.protection24.R
import com.tordavan.tools.controls.ListItem
import com.tordavan.tools.controls.RecyclerViewHolder
import com.tordavan.tools.extensions.hideKeyboard
import com.tordavan.tools.extensions.setImageResourceOrHide
import com.tordavan.tools.extensions.setTextOrHide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import config.NetworkConfig
import dagger.hilt.android.AndroidEntryPoint
import com.tordavan.epsmobile.features.login.replaceFragment
import javax.inject.Inject
import preferences.AppPreferences

/**
 * Hilt injects biometricsHelper and networkConfig when the fragment attaches, before onCreate
 * runs.
 */
@AndroidEntryPoint
class SwitchUserLoginFragment : HiltSwitchUserLoginFragment() {

    /**
     * Account passed in the arguments under CURRENT_USER_EXTRA, read once on first use; it is null
     * when absent or not a SavedUser.
     */
    private val currentUser: SavedUser?
        by lazy {
            arguments?.getSerializable("CURRENT_USER_EXTRA") as? SavedUser
        }

    @Inject
    lateinit var biometricsHelper: BiometricsHelper

    @Inject
    lateinit var networkConfig: NetworkConfig

    /**
     * Row type 1 gets a saved-account holder; every other type, including the 2 used for the
     * trailing row, gets the add-account holder.
     */
    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerViewHolder =
        when (viewType) {
            1 -> SavedUserViewHolder(parent)
            else -> AddUserViewHolder(parent)
        }

    /**
     * Types other than 1 and 2 are ignored; a type 1 item that is not a SavedUser becomes null
     * through the safe cast and takes the new-user path.
     */
    override fun onItemClicked(type: Int, position: Int, item: Any?) {
        when (type) {
            1 -> loginWithUser(item as? SavedUser, position)
            2 -> loginWithUser(null, position)
        }
    }

    private fun loginWithUser(savedUser: SavedUser?, position: Int) {
        // The saved environment name is matched ignoring case, so a name differing only in case
        // still selects the constant; if no constant matches, the environment in place before the
        // call is kept.
        val environment = savedUser?.environment?.name.orEmpty()
        val before = networkConfig.environment
        networkConfig.environment =
            NetworkEnvironment.values().firstOrNull {
                it.name.equals(
                    environment,
                    true
                )
            } ?: before

        // A null user, or any method other than biometric and password, falls through to the
        // new-user flow.
        when (savedUser?.authenticationMethod) {
            // The row view at position becomes the shared element; findViewByPosition gives null
            // for -1 or for a row not laid out, and that null is passed on.
            SavedUser.AuthenticationMethod.BIOMETRIC ->
                navigateToBiometricLogin(
                    savedUser = savedUser,
                    sharedElement = recyclerView?.layoutManager?.findViewByPosition(position),
                    biometricsHelper = biometricsHelper
                )

            SavedUser.AuthenticationMethod.PASSWORD ->
                navigateToPasswordLogin(
                    savedUser = savedUser,
                    sharedElement = recyclerView?.layoutManager?.findViewByPosition(position)
                )

            else -> if (activity != null) {
                // The activity check above guards the requireActivity calls below, which would
                // throw when the fragment is detached.
                view?.hideKeyboard()
                val newUserFragment = NewUserLoginFragment()

                // Define transitions
                sharedElementReturnTransition = TransitionInflater.from(requireActivity())
                    .inflateTransition(R.transition.default_transition)
                exitTransition = TransitionInflater.from(requireActivity())
                    .inflateTransition(android.R.transition.explode)
                newUserFragment.sharedElementEnterTransition = TransitionInflater.from(requireActivity())
                    .inflateTransition(R.transition.default_transition)
                val enterTransition = TransitionInflater.from(requireActivity())
                    .inflateTransition(android.R.transition.fade)
                // Delays the new screen's fade by 150 ms from the start of its transition.
                enterTransition.startDelay = 150L
                newUserFragment.enterTransition = enterTransition

                // Transitions are set before the commit so they apply to this replacement; if
                // replaceFragment returns null, nothing is committed.
                replaceFragment(newUserFragment)?.commit()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this fragment as lifecycle owner, the callback is active only while the fragment is
        // started, and it replaces the default back handling instead of popping the screen.
        activity?.let { fragmentActivity->
            fragmentActivity.onBackPressedDispatcher?.addCallback(this){
                // Rows are matched by equality of their data with currentUser; with no current
                // user the add row, whose data is null, matches, and loginWithUser still takes the
                // new-user path.
                val index = adapter.currentList.indexOfFirst { it.data == currentUser }
                if(index >= 0){
                    loginWithUser(currentUser, index)
                }else{
                    // Position -1 matches no row, so no shared element is found.
                    loginWithUser(null, -1)
                }
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Prepare saved users list
        val data = mutableListOf<ListItem>()
        // Example: two saved accounts give three rows, with the add row at index 2; row order
        // follows getSavedUsers.
        LoginRepository.getSavedUsers().forEach {
            data.add(ListItem(type = 1, data = it, true))
        }
        data.add(ListItem(type = 2, data = null, true))

        submitList(data)
        recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
    }

    /**
     * Binds one saved account: name, display login, property icon and a delete button; each view
     * is looked up once per holder and reused on every bind.
     */
    private inner class SavedUserViewHolder(parent: RecyclerView) :
        RecyclerViewHolder(parent, R.layout.login_element) {
        private val title by lazy {
            itemView.findViewById<TextView>(R.id.title)
        }
        private val subtitle by lazy {
            itemView.findViewById<TextView>(R.id.subtitle)
        }
        private val leftIcon by lazy {
            itemView.findViewById<ImageView>(R.id.icon_left)
        }
        private val rightIcon by lazy {
            itemView.findViewById<ImageView>(R.id.icon_right)
        }

        @SuppressLint("SetTextI18n", "InlinedApi")
        override fun bind(
            item: ListItem?,
            position: Int,
            isSelected: Boolean
        ) {
            super.bind(item, position, isSelected)
            val index = position

            // The transition name is unique per adapter position, so the row found by
            // findViewByPosition in loginWithUser can act as the shared element for the next
            // screen.
            itemView.transitionName =  "switch_user_transition_$index"

            // Only SavedUser data is bound; any other data leaves the row's views unchanged.
            when (val value = item?.data) {
                is SavedUser -> {
                    val context = itemView.context

                    title?.apply {
                        setTextOrHide(value.accommodationName)
                    }

                    // The title color comes from the colorPrimaryDark attribute of this row's
                    // theme.
                    title?.setTextColor(
                        context.resolveAttributeData(android.R.attr.colorPrimaryDark, TypedValue(), true)
                    )

                    subtitle?.apply {
                        setTextOrHide("${value.getDisplayLogin()}")
                    }

                    leftIcon?.apply {
                        setImageResourceOrHide(R.drawable.ic_property)
                    }

                    rightIcon?.apply {
                        setImageResourceOrHide(R.drawable.ic_delete)
                        contentDescription = getString(R.string.login_remove_account)
                    }

                    rightIcon?.apply {
                        this.context?.theme?.let { theme ->
                            val value = TypedValue()
                            theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true)
                            // Gives the delete icon the borderless ripple background of the
                            // current theme.
                            setBackgroundResource(value.resourceId)
                        }
                    }

                    rightIcon?.apply {
                        setOnClickListener {
                            // Building the dialog needs a context, so a click after the fragment
                            // detaches does nothing.
                            val context = this@SwitchUserLoginFragment.context ?: return@setOnClickListener
                            MaterialAlertDialogBuilder(context).apply {
                                setTitle(R.string.login_remove_id_title)
                                setMessage(
                                    getString(R.string.login_remove_id_desc, value.getDisplayLogin())
                                )

                                // Confirming deletes in this order: remove the row, drop the
                                // stored biometric password, clear per-user preferences, then
                                // persist the shortened saved-users list.
                                setPositiveButton(R.string.ihm_global_valider) { _, _ ->
                                    if (adapter.currentList.contains(item)) {
                                        // A modified copy is submitted rather than changing
                                        // currentList in place.
                                        adapter.submitList(adapter.currentList.toMutableList().apply {
                                            remove(item)
                                        })
                                    }

                                    biometricsHelper.removePassword(value.login)

                                    // cleanup
                                    val id = value.uniqueId()
                                    // The first two preferences are keyed by uniqueId and the rest
                                    // by login, so both identifiers are needed for cleanup.
                                    AppPreferences.clearForUser("PREF_SHOW_DOWNLOAD_WARNING", id)
                                    AppPreferences.clearForUser("PREF_WELCOME_PACK_LAST_REMINDER", id)
                                    AppPreferences.clearForUser("PREF_CURRENT_PUSH_TOKEN", value.login)
                                    AppPreferences.clearForUser("PREF_NOTIFICATIONS_ACCEPTED", value.login)
                                    AppPreferences.clearForUser("PREF_WHATS_NEW_ALREADY_SHOWN", value.login)
                                    AppPreferences.clearForUser("PREF_SIGNO_SMS_MIGRATION_PERFORMED", value.login)

                                    // Remove the user from the list of saved users
                                    val userList = LoginRepository.getSavedUsers()
                                    // The list is stored back only when the account was found and
                                    // removed.
                                    if (userList.remove(value)) {
                                        AppPreferences.put("PREF_SAVED_USERS", userList)
                                    }

                                    // if there are no users, we should go to the add user fragment
                                    if (LoginRepository.getSavedUsers().isEmpty()) {
                                        // With no accounts left, type 2 opens the new-user screen
                                        // as if the add row had been tapped.
                                        onItemClicked(
                                            2,
                                            this@SavedUserViewHolder.bindingAdapterPosition,
                                            null
                                        )
                                    }
                                }
                                setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                            }.create().show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Add-account row; with no bind override, its content comes only from its layout.
     */
    private inner class AddUserViewHolder(parent: RecyclerView) : RecyclerViewHolder(
        parent,
        R.layout.add_user_list_item
    ) {

    }
}
