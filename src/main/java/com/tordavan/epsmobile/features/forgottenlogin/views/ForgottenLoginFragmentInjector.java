/*
 * Entry point that the fragment base casts its component to, so that it can request injection.
 */
package com.tordavan.epsmobile.features.forgottenlogin.views;

public interface ForgottenLoginFragmentInjector {
    void injectForgottenLoginFragment();
}
