package app.search

import com.tordavan.epsmobile.core.model.PhoneNumber

/**
 * What the forgotten-login form sends to find the user's login: the phone number, last name and
 * e-mail address typed in.
 */
data class SearchParams(
    val phoneNumber: PhoneNumber,
    val lastName: String,
    val email: String,
)
