/*
 * Declares the injection hook that RootWarningInfoFragmentBase calls on its component.
 */
package com.tordavan.epsmobile.features.root.views;

public interface RootFragmentInjector {
   void injectRootFragment();
}
