/*
 * Single injection entry point for the change password activity.
 */
package com.tordavan.epsmobile.features.changepassword.views;

public interface ChangePasswordActivityInjector {
    void injectChangePasswordActivity();
}
