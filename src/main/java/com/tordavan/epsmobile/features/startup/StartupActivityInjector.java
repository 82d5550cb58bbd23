/*
 * Interface whose injectStartupActivity method the component activity base calls once, on the
 * first inject.
 */
package com.tordavan.epsmobile.features.startup;

public interface StartupActivityInjector {

  void injectStartupActivity();
}
