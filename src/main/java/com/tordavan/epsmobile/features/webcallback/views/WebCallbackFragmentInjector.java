/*
 * Declares the single call that injects the web callback fragment.
 */
package com.tordavan.epsmobile.features.webcallback.views;

public interface WebCallbackFragmentInjector {

  void injectWebcallbackFragment();

}
