/*
 * HiltLoginBlockerFragment casts its component to this; the call takes no target.
 */
package com.tordavan.epsmobile.features.login.fragments;

public interface LoginBlockerInjector {
    void injectLoginBlockerFragment();
}
