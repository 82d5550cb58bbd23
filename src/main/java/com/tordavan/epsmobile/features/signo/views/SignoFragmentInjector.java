package com.tordavan.epsmobile.features.signo.views;

/**
 * The fragment's generatedComponent() result is cast to this, so it must implement it.
 */
public interface SignoFragmentInjector {
  void injectSignoFragment();
}
