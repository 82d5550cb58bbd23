package com.tordavan.epsmobile.features.keyboardcodes.views;

/**
 * Called once from KeyboardCodeActivityBase.inject(), after casting b() to this type.
 */
public interface KeyboardCodeActivityInjector {
    void injectKeyboardCodeActivity();
}
