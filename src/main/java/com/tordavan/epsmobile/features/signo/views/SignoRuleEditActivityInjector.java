package com.tordavan.epsmobile.features.signo.views;

/**
 * The object from generatedComponent() is cast to this, so it must implement it.
 */
public interface SignoRuleEditActivityInjector {
  void injectSignoRuleEditActivity();
}
