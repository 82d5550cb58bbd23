/*
 * Entry point that the fragment base casts its component to, so that it can request injection.
 */
package com.tordavan.epsmobile.features.home.views;

public interface ConfigurationTileOrderFragmentEntryPoint {
    void injectConfigurationTileOrderFragment();
}
