package com.tordavan.epsmobile.features.protection.view

import android.view.View
import app.databinding.DisableProtectionOptionBinding as FragmentDisableProtectionOptionBinding

// Binds the fragment's root view to its generated data binding.
internal val DisableProtectionOptionBinder =
    { view: View -> FragmentDisableProtectionOptionBinding.bind(view) }
