/*
 * Entry point that the activity base casts its component to, so that it can request injection.
 */
package com.tordavan.epsmobile.features.home.views;

public interface ConfigurationTileOrderActivityEntryPoint {
    void injectConfigurationTileOrderActivity();
}
