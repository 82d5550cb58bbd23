/*
 * Declares the entry point onAttach casts the component to in order to inject the fragment.
 */
package app.ui.biometric;

import com.tordavan.epsmobile.features.security.views.BiometricNotConfiguredFragment;

public interface BiometricNotConfiguredCallback {
    void inject(BiometricNotConfiguredFragment biometricNotConfiguredFragment);
}
