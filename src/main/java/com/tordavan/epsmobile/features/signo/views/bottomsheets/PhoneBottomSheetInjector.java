package com.tordavan.epsmobile.features.signo.views.bottomsheets;

/**
 * Called at most once per sheet, from InjectableAddPhoneBottomSheet.onAttach.
 */
public interface PhoneBottomSheetInjector {
    void injectPhoneBottomSheet();
}
