/*
 * Lists the three keyboard code kinds, each tied to a string resource; toString resolves that
 * resource through the imported getString helper, without a Context.
 */
package com.tordavan.epsmobile.features.keyboardcodes.data.model.entities

import androidx.annotation.StringRes
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.getString as getString2

enum class KeyboardCodeType(
        @StringRes val resId: Int
) {
    MASTER(R.string.keyboard_codes_type_master),
    USER(R.string.keyboard_codes_type_user_numbered),
    UNDER_CONSTRAINT(R.string.keyboard_codes_type_threat);

    override fun toString(): String = getString2(resId)
}
