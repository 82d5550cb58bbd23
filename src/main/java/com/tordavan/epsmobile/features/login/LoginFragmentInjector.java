/*
 * HiltLoginFragment casts its component to this and injects itself as a LoginFragment.
 */
package com.tordavan.epsmobile.features.login;

public interface LoginFragmentInjector {
  void injectLoginFragment(LoginFragment target);
}
