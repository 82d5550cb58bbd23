package com.tordavan.epsmobile.features.login

import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.core.ui.NetworkSale
import com.tordavan.epsmobile.features.login.LoginModels.SavedUser
import com.tordavan.epsmobile.features.login.domain.model.Param
import com.tordavan.epsmobile.helpers.EBeanHelper
import com.tordavan.epsmobile.tools.Flavor
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.getString
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale
import preferences.AppPreferences
import app.theme.PhoneUtils

object LoginRepository {

    /**
     * Lazy, so the network helper is only fetched on the first access to value.
     */
    val networkUtils = lazy { EBeanHelper.network }

    // returns the current network sale type (HOM by default)
    fun getNetworkSale(): NetworkSale {
        // The P24 flavor always reports P24, whatever the login info says.
        return if (Flavor.P24.isCurrent())
            NetworkSale.P24
        else
            try {
                // A missing parameter gives HOM; an unknown name makes valueOf throw, which is
                // also mapped to HOM.
                EpsApplication.loginInfo?.getParameter(Param.NETWORK_SALE)?.let { NetworkSale.valueOf(it) }
                    ?: NetworkSale.HOM
            } catch (e: Throwable) {
                NetworkSale.HOM
            }
    }


    // returns the default contact info (phonenumber + free call mention)
    fun getContactInfo(): String {
        return getString(R.string.contact_default_fr_phonenumber) + " " + getString(R.string.global_contact_free_call)
    }

    // returns the default opening hours (display)
    fun getOpeningHours(): String {
        return (if (isBelgium())
            getString(R.string.appointment_contact_opening_hours)
        else
            EpsApplication.loginInfo?.getParameter(Param.HORAIRES_SA)
                ?: getString(R.string.appointment_contact_opening_hours))
    }

    // find user details locally (if any)
    fun findSavedUser(login: String): SavedUser? {
        val savedUsers: ArrayList<SavedUser> = getSavedUsers()
        // Matches on login only, ignoring environment; saveUser inserts at index 0, so the most
        // recently saved entry for that login wins.
        return savedUsers.firstOrNull { it.login == login }
    }

    // get saved users from SharedPreferences
    fun getSavedUsers(): ArrayList<SavedUser> {
        // The key must stay the same as the one written in saveUser.
        val json: String? = AppPreferences.getSharedPreferences().getString("PREF_SAVED_USERS", null)
        val gson = Gson()
        val savedUsers = if (json != null) {
            val listUserType = object : TypeToken<ArrayList<SavedUser>>() {}.type
            // fromJson returns null for a "null" payload, hence the empty-list fallback; each call
            // returns a fresh list, so edits only persist through saveUser.
            gson.fromJson<ArrayList<SavedUser>>(json, listUserType) ?: ArrayList()
        } else {
            ArrayList()
        }
        return savedUsers
    }

    // returns the default contact phone number according to location
    fun getContactPhoneNumber(): String? {
        // get formatted number from last loginInfo
        val phoneNumberStr = EpsApplication.loginInfo?.subscriberServicePhone?.takeIf { it.isNotEmpty() }
        // An empty phone number is treated as absent and falls through to the defaults below.
        return (phoneNumberStr?.let {
            (if (isBelgium()) "BE" else "FR").run {
                try {
                    // spaces are replaced by non-breaking spaces
                    PhoneUtils.phoneUtil.format(
                        PhoneUtils.phoneUtil.parse(it, this),
                        PhoneNumberUtil.PhoneNumberFormat.NATIONAL
                    ).replace(" ", "\u00A0")

                } catch (e: Throwable) {
                    // If parsing or formatting fails, the raw number from login info is shown as
                    // is.
                    it
                }
            }.run {
                // The free call mention is added only when the login country is France.
                if (isFrance()) "$this ${getString(R.string.global_contact_free_call)}"
                else this
            }
        }
        ?: (if (isFrance() || Flavor.SEPSAD.isCurrent()) {
            getContactInfo()
        } else {
            if (isBelgium() || "nl" == Locale.getDefault().language) {
                getString(R.string.contact_default_be_phonenumber)
            } else {
                getContactInfo()
            }
        }))
    }

    // returns the location code the user signed in with (the login)
    fun getLocationCode(): String = EpsApplication.LoginInfoAccessor.getLoginName()

    /**
     * checks if the user's location is in Belgium or the system locale matches
     */
    fun isBelgium(): Boolean {
        // The login country wins; the device locale is only used when there is no login info or no
        // country. isFrance has no such locale fallback.
        return EpsApplication.loginInfo?.country?.equals("be", ignoreCase = true) ?: (Locale.getDefault().country == "BE")
    }

    /**
     * checks if the user's location is in France
     */
    fun isFrance(): Boolean {
        return EpsApplication.loginInfo?.country?.equals("fr", ignoreCase = true)
            ?: false
    }

    /**
     * Save user account on device
     */
    fun saveUser(user: SavedUser) {
        // Store to internal storage
        getSavedUsers().apply {
            // Remove old data to avoid duplicates
            removeAll { it.login == user.login && (it.environment == null || it.environment == user.environment) }
            // Same login in another environment is kept; an entry with no environment is replaced.
            // The newest entry goes first, which findSavedUser relies on.
            add(0, user)
        }.also {
            // Save SharedPreferences
            AppPreferences.put("PREF_SAVED_USERS", it)
        }
    }
}
