/*
 * Connects the activity's context-available event to its one-time injection by calling inject() on
 * the activity given at construction.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class KeyboardCodeActivityCallback implements OnContextAvailableListener {
    public final KeyboardCodeActivityBase activity;

    public KeyboardCodeActivityCallback(KeyboardCodeActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
