/*
 * Declares the call BaseEpsActivity.inject() makes on its generated component, once per activity.
 */
package com.tordavan.epsmobile.features.common.views;

public interface EpsActivityInjector {
  void injectEpsActivity();
}
