/*
 * Injects the concrete NotificationService through the broadcast-receiver component on its first
 * onReceive, then passes the intent to the superclass.
 */
package com.tordavan.epsmobile.feature.pushnotification.utils;

import android.content.Context;
import android.content.Intent;

import com.tordavan.playservices.MessagingService;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

public abstract class BaseMessagingService extends MessagingService {
    public volatile boolean hiltReceiverRegistered = false;
    public final Object injectionLock = new Object();

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Double-checked on a volatile flag so that concurrent first deliveries inject only once.
        // The instance must be a NotificationService, or the cast fails on the first receive.
        if (!hiltReceiverRegistered) {
            synchronized (injectionLock) {
                if (!hiltReceiverRegistered) {
                    NotificationServiceInjector injector = (NotificationServiceInjector) BroadcastReceiverComponentManager.generatedComponent(context);
                    injector.injectNotificationService((NotificationService) this);
                    hiltReceiverRegistered = true;
                }
            }
        }
        super.onReceive(context, intent);
    }
}
