/*
 * Declares the call BaseContactFragment makes on its generated component during first attach.
 */
package com.tordavan.epsmobile.features.contact.views;

public interface ContactFragmentInjector {
  void injectContactFragment();
}
