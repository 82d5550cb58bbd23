/*
 * A single shared function that binds an inflated sponsorship form view to its generated binding
 * class.
 */
package com.tordavan.epsmobile.features.sponsorship.views

import android.view.View
import app.databinding.SponsorshipFormBinding as FragmentSponsorshipFormBinding

internal object SponsorshipFormBindingFunction :
    (View) -> FragmentSponsorshipFormBinding by { view: View ->
        FragmentSponsorshipFormBinding.bind(view)
    }
