package com.tordavan.epsmobile.features.keyboardcodes.views;

public final class KeyboardCodeActivityCallback implements d.b_2 {
    public final KeyboardCodeActivityBase activity;

    public KeyboardCodeActivityCallback(KeyboardCodeActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.inject();
    }
}
