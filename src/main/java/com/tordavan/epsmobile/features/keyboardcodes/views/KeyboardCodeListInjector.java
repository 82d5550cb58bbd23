package com.tordavan.epsmobile.features.keyboardcodes.views;

/**
 * Cast from b(); its single call receives the list fragment itself.
 */
public interface KeyboardCodeListInjector {
    void injectKeyboardCodeListFragment(KeyboardCodeListFragment fragment);
}
