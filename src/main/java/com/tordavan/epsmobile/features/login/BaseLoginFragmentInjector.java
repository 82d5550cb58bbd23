/*
 * HiltLoginBaseFragment.inject casts its component to this and passes itself in.
 */
package com.tordavan.epsmobile.features.login;

public interface BaseLoginFragmentInjector {
  void injectBaseLoginFragment(BaseLoginFragment target);
}
