package com.tordavan.epsmobile.features.common.views;

/**
 * Obtained by casting generatedComponent()'s result; injectCommonFragment() runs once per fragment instance.
 */
public interface CommonFragmentInjector {
  void injectCommonFragment();
}
