package com.tordavan.epsmobile.features.signo.views.bottomsheets;

/**
 * Called at most once per sheet, from InjectableAddDevicesBottomSheet.onAttach.
 */
public interface DeviceBottomSheetInjector {
    void injectDeviceBottomSheet();
}
