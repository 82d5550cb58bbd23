package app.ui

import android.widget.EditText
import android.widget.ImageView

/**
 * The show/hide control of a password field. Its click flips the field's masking; refreshIcon then
 * marks the icon selected while the password is shown in clear.
 */
class PasswordToggle(val passwordField: EditText?, private val icon: ImageView) {
    fun refreshIcon() {
        icon.isSelected = passwordField?.transformationMethod == null
    }
}
