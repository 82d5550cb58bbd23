/*
 * Each factory wraps its argument in a private NavDirections that pairs one action id with a
 * Bundle, which is built anew on every read of arguments. A null argument is still put under its
 * key, so the destination finds the key holding null rather than finding no key.
 */
package com.tordavan.epsmobile.features.signo.views.notifications

import android.os.Bundle
import androidx.navigation.NavDirections
import com.tordavan.epsmobile.core.model.Email
import com.tordavan.epsmobile.core.model.PhoneNumber
import com.tordavan.protection24.R

/**
 * The actions the IP-link, shutter-link and technical-defect rule screen takes to the contact
 * pickers, with the argument each picker reads.
 */
class SignoRuleNotificationEditFragmentDirections private constructor() {

    private data class ActionToAddPhoneNumber(val phoneNumber: PhoneNumber?) : NavDirections {
        override val actionId: Int = R.id.action_to_add_phone_number

        override val arguments: Bundle
            get() = Bundle().apply { putParcelable("phoneNumber", phoneNumber) }
    }

    private data class ActionToAddEmail(val email: Email?) : NavDirections {
        override val actionId: Int = R.id.action_to_add_email

        override val arguments: Bundle
            get() = Bundle().apply { putParcelable("email", email) }
    }

    /**
     * This is a plain class, unlike the two above, so two instances are never equal even when they
     * hold the same array, while the data classes compare by their argument.
     */
    private class ActionToAddSmartphone(val alreadyAddedSmartphoneIds: Array<String>?) : NavDirections {
        override val actionId: Int = R.id.action_to_add_smartphone

        override val arguments: Bundle
            get() = Bundle().apply { putStringArray("alreadyAddedSmartphoneIds", alreadyAddedSmartphoneIds) }
    }

    /**
     * Callers only ever see NavDirections, so the action classes stay private and are reached only
     * through these factories.
     */
    companion object {
        fun actionToAddPhoneNumber(phoneNumber: PhoneNumber?): NavDirections = ActionToAddPhoneNumber(phoneNumber)

        fun actionToAddEmail(email: Email?): NavDirections = ActionToAddEmail(email)

        fun actionToAddSmartphone(alreadyAddedSmartphoneIds: Array<String>?): NavDirections =
            ActionToAddSmartphone(alreadyAddedSmartphoneIds)
    }
}
