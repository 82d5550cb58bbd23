package com.tordavan.epsmobile.features.signo.views;

/**
 * The object from provide() is cast to this, so it must implement it.
 */
public interface SignoRuleEditActivityInjector {
  void injectSignoRuleEditActivity();
}
