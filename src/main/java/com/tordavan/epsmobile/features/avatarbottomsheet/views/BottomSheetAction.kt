/*
 * One-shot commands the avatar picker view model sends its fragment: hand back a chosen avatar, or
 * close.
 */
package com.tordavan.epsmobile.features.avatarbottomsheet.views

import com.tordavan.epsmobile.features.avatarbottomsheet.model.Avatar

sealed class BottomSheetAction {
    data class SaveAvatarAndCloseBottomSheet(
        val avatar: Avatar
    ) : BottomSheetAction()
    object CloseBottomSheet: BottomSheetAction()
}
