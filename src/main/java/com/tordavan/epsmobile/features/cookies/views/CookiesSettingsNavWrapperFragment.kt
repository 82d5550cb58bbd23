/*
 * Fragment that only inflates the layout holding the cookie settings navigation.
 */
package com.tordavan.epsmobile.features.cookies.views

import androidx.fragment.app.Fragment
import com.tordavan.protection24.R

class CookiesSettingsNavWrapperFragment :
    Fragment(R.layout.fragment_cookies_settings_nav_wrapper) {

}
