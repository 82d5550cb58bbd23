/*
 * Declares the injection hook that ResidenceFragmentBase calls on its component.
 */
package com.tordavan.epsmobile.features.residence.views;

public interface ResidenceFragmentInjector {
   void injectResidenceFragment();
}
