/*
 * Declares one injection call for the signo rules list fragment.
 */
package com.tordavan.epsmobile.features.signo.views;

public interface SignoRulesListFragmentInjector {
  void injectSignoRulesListFragment();
}
