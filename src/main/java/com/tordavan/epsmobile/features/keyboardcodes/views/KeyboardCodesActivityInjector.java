package com.tordavan.epsmobile.features.keyboardcodes.views;

/**
 * Called once from KeyboardCodeActivityBase.inject(), after casting generatedComponent() to this type.
 */
public interface KeyboardCodesActivityInjector {
    void injectKeyboardCodeActivity();
}
