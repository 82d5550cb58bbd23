/*
 * Fragment that inflates fragment_simple_title_subtitle and exposes its views through binding,
 * which the viewBinding delegate builds with TitleSubtitleBinding.bind.
 */
package com.tordavan.epsmobile.features.common.views

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import app.databinding.TitleSubtitleBinding as FragmentSimpleTitleSubtitleBinding
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding

open class TitleSubtitleFragment(@StringRes title: Int = 0) : Fragment(R.layout.fragment_simple_title_subtitle) {

    val binding by viewBinding(FragmentSimpleTitleSubtitleBinding::bind)
}
