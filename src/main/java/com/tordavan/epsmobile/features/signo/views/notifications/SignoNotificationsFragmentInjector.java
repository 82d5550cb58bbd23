package com.tordavan.epsmobile.features.signo.views.notifications;

/**
 * Obtained through generatedComponent() and called once per fragment instance, on its first attach.
 */
public interface SignoNotificationsFragmentInjector {
    void injectSignoNotificationsFragment();
}
