/*
 * Holds a loading flag, false by default, that survives configuration changes.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import androidx.lifecycle.ViewModel

class KeyboardCodeActivityViewModel : ViewModel() {
    var isLoading = false
}
