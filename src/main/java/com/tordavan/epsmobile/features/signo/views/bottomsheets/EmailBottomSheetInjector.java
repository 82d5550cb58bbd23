package com.tordavan.epsmobile.features.signo.views.bottomsheets;

/**
 * Called at most once per sheet, from InjectableAddEmailBottomSheet.onAttach.
 */
public interface EmailBottomSheetInjector {
    void injectEmailBottomSheet();
}
