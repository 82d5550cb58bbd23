/*
 * Fills a shared title and subtitle fragment with texts about SD card recording. It chooses the
 * professional wording only when the current login marks the user as professional.
 */
package com.tordavan.epsmobile.features.videoconfiguration

import android.os.Bundle
import android.view.View
import app.databinding.TitleSubtitleBinding
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.features.common.views.TitleSubtitleFragment
import com.tordavan.protection24.R

class CameraSdCardRecordFragment : TitleSubtitleFragment(0) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val loginInfo = EpsApplication.loginInfo
        // A null loginInfo, meaning no login data, falls into the else branch, so those users see
        // the standard texts.
        if (loginInfo?.isProfessional == true) {
            binding.title.text = getString(R.string.camera_sdcard_record_pro_title)
            binding.subtitle.text = getString(R.string.camera_sdcard_record_pro_subtitle)
        } else {
            binding.title.text = getString(R.string.camera_sdcard_record_title)
            binding.subtitle.text = getString(R.string.camera_sdcard_record_subtitle)
        }
    }
}

/**
 * These private aliases let the code above say title and subtitle instead of the binding's field
 * names.
 */
private val TitleSubtitleBinding.title get() = titleText
private val TitleSubtitleBinding.subtitle get() = subtitleText
