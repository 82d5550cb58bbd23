package com.tordavan.epsmobile.features.settings

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.tordavan.protection24.R

/**
 * The steps of the SD-card activation, by the number the activation screen keeps: 1 intro, 5
 * firmware update (only when one is due), 2 activation and formatting, 3 recording choice, 4 done;
 * -1 a formatting error, -2 an update error. [spherePosition] is the step's place in the row of
 * spheres of fragment_camera_sdcard_activation, [rootId] that sphere's view and [linkToNextId] the
 * link from it to the next one. The errors share the sphere of the step they stop.
 */
enum class ActivationStep(
    val step: Int,
    @StringRes val titleRes: Int?,
    @StringRes val subtitleRes: Int?,
    val showLoading: Boolean,
    @DrawableRes val subtitleStartDrawableRes: Int?,
    @IdRes val linkToNextId: Int?,
    val spherePosition: Int,
    @IdRes val rootId: Int,
) {
    STEP1(1, R.string.sdcard_activation_step1_title, R.string.sdcard_activation_step1_subtitle, false, null,
        R.id.sdcard_step1_link, 1, R.id.sdcard_step1_root),
    STEP5(5, R.string.sdcard_activation_step5_title, R.string.sdcard_activation_step5_subtitle, true, null,
        R.id.sdcard_step5_link, 2, R.id.sdcard_step5_root),
    STEP2(2, R.string.sdcard_activation_step2_title, R.string.sdcard_activation_step2_subtitle, true, null,
        R.id.sdcard_step2_link, 3, R.id.sdcard_step2_root),
    STEP3(3, null, R.string.sdcard_activation_step3_subtitle, false, null,
        R.id.sdcard_step3_link, 4, R.id.sdcard_step3_root),
    STEP4(4, R.string.sdcard_activation_success_title, null, false, null, null, 5, R.id.sdcard_step4_root),
    ERROR_FORMAT(-1, R.string.sdcard_activation_error_format_title, R.string.sdcard_activation_error_retry, false, R.drawable.ic_warning,
        R.id.sdcard_step2_link, 3, R.id.sdcard_step2_root),
    ERROR_UPDATE(-2, R.string.sdcard_activation_error_update_title, R.string.sdcard_activation_error_retry, false, R.drawable.ic_warning,
        R.id.sdcard_step5_link, 2, R.id.sdcard_step5_root),
}
