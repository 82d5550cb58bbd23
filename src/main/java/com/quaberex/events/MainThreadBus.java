/*
 * Otto bus that delivers events posted on the main thread at once, and queues events posted from
 * other threads to a main-looper Handler, which delivers them later.
 */
package com.quaberex.events;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

public class MainThreadBus extends Bus {
    private final Handler
    handler = new Handler(Looper.getMainLooper());

    @Override
    public void post(final Object event)
    {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        }
        else {
            handler.post(() -> MainThreadBus.super.post(event));
        }
    }
}
