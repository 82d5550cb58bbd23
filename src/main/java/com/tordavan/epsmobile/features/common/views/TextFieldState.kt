/*
 * Mutable text, hint and enabled flag for a field, starting empty and disabled.
 */
package com.tordavan.epsmobile.features.common.views

class TextFieldState {

    var text: String = ""
    var hint: String = ""
    var enabled: Boolean = false
}
