package com.tordavan.epsmobile.features.signo.views.water.frost;

/**
 * Returned by generatedComponent() in the frost fragment base, which calls it once, on first attach.
 */
public interface FrostFragmentInjector {

  void injectFrostFragment();
}
