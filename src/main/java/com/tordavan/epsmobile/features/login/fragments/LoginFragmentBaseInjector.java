/*
 * HiltBiometricLoginBaseFragment casts the result of b() to this and calls inject once.
 */
package com.tordavan.epsmobile.features.login.fragments;

public interface LoginFragmentBaseInjector {
    void inject();
}
