/*
 * HiltBiometricLoginFragment.inject casts its component to this and passes itself in.
 */
package com.tordavan.epsmobile.features.login.fragments;

public interface BiometricLoginFragmentInjector {
    void injectBiometricLoginFragment(BiometricLoginFragment target);
}
