/*
 * Declares the one injection hook that RemoteControlEditFragmentBase calls on its component.
 */
package com.tordavan.epsmobile.features.remotecontrols.views;

public interface RemoteControlDetailFragmentInjector {
   void injectRemoteControlDetailFragment();
}
