package com.tordavan.epsmobile.features.keyboardcodes.views;

/**
 * Cast from generatedComponent(); its single call receives the list fragment itself.
 */
public interface KeyboardCodeListFragmentInjector {
    void injectKeyboardCodeListFragment(KeyboardCodeListFragment fragment);
}
