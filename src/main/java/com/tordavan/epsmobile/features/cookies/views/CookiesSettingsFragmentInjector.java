/*
 * Declares the call BaseCookiesSettingsFragment makes on its generated component during first
 * attach.
 */
package com.tordavan.epsmobile.features.cookies.views;

public interface CookiesSettingsFragmentInjector {
  void injectCookiesSettingsFragment();
}
