/*
 * Resolves the forgotten-password URL from string resources: the Belgian one when LoginRepository
 * reports Belgium, otherwise the French one.
 */
package app.login

import android.content.Context
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.protection24.R

class ForgottenPasswordUrlProvider(
  @JvmField val context: Context,
) {
  fun getForgottenPasswordUrl(): String {
    val id =
      when {
        LoginRepository.isBelgium() -> R.string.forgotten_password_be_url
        else -> R.string.forgotten_password_fr_url
      }
    return context.getString(id)
  }
}
