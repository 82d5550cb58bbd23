/*
 * Injector interface with a single no-argument inject method.
 */
package com.tordavan.epsmobile.features.signo.views.water.frost;

public interface SignoRuleWaterFrostEditInjector {

  void inject();
}
