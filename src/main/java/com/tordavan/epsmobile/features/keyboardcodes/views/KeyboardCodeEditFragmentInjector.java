package com.tordavan.epsmobile.features.keyboardcodes.views;

/**
 * Cast from generatedComponent() and called once per fragment from either onAttach overload.
 */
public interface KeyboardCodeEditFragmentInjector {
    void injectKeyboardCodeEditFragment();
}
