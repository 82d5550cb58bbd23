/*
 * Hook through which the component injects a NotificationService's dependencies.
 */
package com.tordavan.epsmobile.feature.pushnotification.utils;

public interface NotificationServiceInjector {
    void injectNotificationService(NotificationService service);
}
