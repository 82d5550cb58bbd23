/*
 * HiltSwitchUserLoginFragment casts its component to this and passes itself in once.
 */
package com.tordavan.epsmobile.features.login.fragments;

public interface SwitchUserLoginFragmentInjector {
    void injectSwitchUserLoginFragment(SwitchUserLoginFragment target);
}
