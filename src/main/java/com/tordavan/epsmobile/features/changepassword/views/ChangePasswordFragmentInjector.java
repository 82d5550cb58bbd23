/*
 * Single injection entry point for the change password fragment.
 */
package com.tordavan.epsmobile.features.changepassword.views;

public interface ChangePasswordFragmentInjector {
    void injectChangePasswordFragment();
}
