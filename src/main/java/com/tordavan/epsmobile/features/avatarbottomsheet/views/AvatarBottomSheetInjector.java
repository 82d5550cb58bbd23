/*
 * Single injection entry point for the avatar bottom sheet.
 */
package com.tordavan.epsmobile.features.avatarbottomsheet.views;

public interface AvatarBottomSheetInjector {
    void injectAvatarBottomSheet();
}
