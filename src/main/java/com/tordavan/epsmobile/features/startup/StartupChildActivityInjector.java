/*
 * Interface whose injectStartup method StartupActivityBase calls once, on the first inject.
 */
package com.tordavan.epsmobile.features.startup;

public interface StartupChildActivityInjector {

  void injectStartup();
}
