/*
 * Helpers for hiding the soft keyboard and for showing a view only when it has content; hidden
 * views are set to GONE, so they take no layout space.
 */
package com.tordavan.tools.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

fun View.hideKeyboard() {
  (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
    ?.hideSoftInputFromWindow(windowToken, 0)
}

fun ImageView.setImageResourceOrHide(resId: Int) {
  setImageResource(resId)
  // An id of 0 hides the view.
  setVisible(resId != 0)
}

fun TextView.setTextOrHide(text: String?) {
  text?.let {
    setVisible(true)
    setText(it)
  } ?: run {
    // Null text hides the view and also clears any earlier text.
    setVisible(false)
    setText(null)
  }
}

fun View.setVisible(visible: Boolean) {
  visibility = if (visible) View.VISIBLE else View.GONE
}
