/*
 * Declares the call BaseEpsComponentActivity.inject() makes on its generated component, once per
 * activity.
 */
package com.tordavan.epsmobile.features.common.views;

public interface EpsComponentActivityInjector {
  void injectEpsComponentActivity();
}
