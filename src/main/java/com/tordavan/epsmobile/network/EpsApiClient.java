/*
 * Keeps one EpsApiClient for the whole app. The first getInstance call builds it on the
 * application context, fills in the preferences holder, event bus and base-class context, then
 * runs initialize(). Later calls return that instance and ignore their argument.
 */
package com.tordavan.epsmobile.network;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import helpers.ActivityHelper;
import app.ui.AppPreferences;
import threading.MainThread;

/**
 * Application-wide singleton implementation of {@link EpsRequestManager}.
 */
public final class EpsApiClient extends EpsRequestManager {

    public static EpsApiClient instance;
    public final Context context2;

    public EpsApiClient(Context context) {
        this.context2 = context;
    }

    public static EpsApiClient getInstance(Context context) {
        if (instance == null) {
            // Cleared while the client is set up, restored afterwards
            OnViewChangedNotifier original = OnViewChangedNotifier.replaceNotifier(null);
            instance = new EpsApiClient(context.getApplicationContext());
            instance.preferencesHolder = new AppPreferences(instance.context2);
            instance.eventBus = ActivityHelper.getEventBus(instance.context2);

            // Set before initialize() so the base class already has the context while initialize()
            // runs.
            instance.context = instance.context2;
            instance.initialize();

            OnViewChangedNotifier.replaceNotifier(original);
        }
        return instance;
    }

    @Override
    public final void postEvent(Object event) {
        // Zero delay still queues the post on the handler, so the event is delivered after the
        // caller returns, on the handler's thread.
        MainThread.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                eventBus.post(event);
            }
        }, 0L);
    }
}
