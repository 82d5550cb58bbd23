/*
 * Declares a single inject() method with no arguments and no result.
 */
package com.tordavan.epsmobile.features.signo.views.notifications;

public interface NotificationsInjector {
    void inject();
}
