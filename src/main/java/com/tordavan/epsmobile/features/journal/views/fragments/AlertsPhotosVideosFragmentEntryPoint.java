/*
 * Entry point that the fragment base casts its component to, so that it can request injection.
 */
package com.tordavan.epsmobile.features.journal.views.fragments;

public interface AlertsPhotosVideosFragmentEntryPoint {
    void injectAlertsPhotosVideosFragment();
}
