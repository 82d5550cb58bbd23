/*
 * Chooses the cookie legal page address once, when the view model is built.
 */
package com.tordavan.epsmobile.features.cookies.views

import android.content.Context
import androidx.lifecycle.ViewModel
import com.tordavan.epsmobile.core.data.repository.impl.CookiesRepository
import com.tordavan.epsmobile.tools.Flavor
import com.tordavan.protection24.R
import java.util.Locale

class CookiesLegalsViewModel(
    context: Context,
    repository: CookiesRepository,
) : ViewModel() {

    val url: String = context.run {
        // Gives the Belgian address only when the site is not France and the flavor is not SEPSAD,
        // and the site is Belgium or the device language is "nl". For example, a site that is
        // neither France nor Belgium on an nl device gets the Belgian address.
        if (repository.isFrance || Flavor.SEPSAD.isCurrent() || (!repository.isBelgium && Locale.getDefault().language != "nl")) {
            getString(R.string.cookies_legals_fr_url)
        } else {
            getString(R.string.cookies_legals_be_url)
        }
    }

}
