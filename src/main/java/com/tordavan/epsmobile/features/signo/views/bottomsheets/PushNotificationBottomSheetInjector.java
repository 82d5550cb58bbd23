package com.tordavan.epsmobile.features.signo.views.bottomsheets;

/**
 * Called at most once per sheet, from InjectablePushNotificationBottomSheet.onAttach.
 */
public interface PushNotificationBottomSheetInjector {
    void injectPushNotificationBottomSheet();
}
