package com.tordavan.epsmobile.features.signo.views.water;

/**
 * Returned by generatedComponent() in the water edit fragment base, which calls it once, on first
 * attach.
 */
public interface WaterFragmentInjector {

  void injectWaterFragment();
}
