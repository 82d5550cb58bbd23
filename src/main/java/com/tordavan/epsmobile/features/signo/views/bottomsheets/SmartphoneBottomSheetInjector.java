package com.tordavan.epsmobile.features.signo.views.bottomsheets;

/**
 * Called at most once per sheet, from InjectableAddSmartphoneBottomSheet.onAttach.
 */
public interface SmartphoneBottomSheetInjector {
    void injectSmartphoneBottomSheet();
}
