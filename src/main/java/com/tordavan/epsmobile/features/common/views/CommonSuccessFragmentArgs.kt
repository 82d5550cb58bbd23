/*
 * Carries the success screen's arguments through a Bundle. toBundle writes title and analytic
 * under keys of the same names, and fromBundle reads them back, requiring title and allowing
 * analytic to be absent.
 */
package com.tordavan.epsmobile.features.common.views

import android.os.Bundle
import androidx.navigation.NavArgs

data class CommonSuccessFragmentArgs(
  val title: String,
  val analytic: String?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    result.putString("analytic", this.analytic)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CommonSuccessFragmentArgs {
      bundle.setClassLoader(CommonSuccessFragmentArgs::class.java.classLoader)
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __analytic : String?
      if (bundle.containsKey("analytic")) {
        __analytic = bundle.getString("analytic")
      } else {
        __analytic = null
      }
      return CommonSuccessFragmentArgs(__title, __analytic)
    }
  }
}
