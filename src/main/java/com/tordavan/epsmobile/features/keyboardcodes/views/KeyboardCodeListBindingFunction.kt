/*
 * Wraps the list layout binding's bind call as a (View) -> binding function, so it can be passed
 * wherever such a factory is expected.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import android.view.View
import app.databinding.KeyboardCodeListBinding as FragmentKeyboardCodesListBinding

internal object KeyboardCodeListBindingFunction : (View) -> FragmentKeyboardCodesListBinding {
    override fun invoke(view: View): FragmentKeyboardCodesListBinding {
        return FragmentKeyboardCodesListBinding.bind(view)
    }
}
