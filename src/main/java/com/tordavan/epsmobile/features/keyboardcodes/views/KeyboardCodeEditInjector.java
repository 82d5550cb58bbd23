/*
 * Declares a single no-argument, no-result injection method for implementers to provide.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views;

public interface KeyboardCodeEditInjector {
    void injectKeyboardCodeEditFragment();
}
