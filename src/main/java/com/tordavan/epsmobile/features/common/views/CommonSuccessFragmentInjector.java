/*
 * Declares one no-argument inject() method for an implementing component to supply.
 */
package com.tordavan.epsmobile.features.common.views;

public interface CommonSuccessFragmentInjector {
  void inject();
}
