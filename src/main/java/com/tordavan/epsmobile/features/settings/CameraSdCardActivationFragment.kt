/*
 * Shows one step of the camera SD card activation flow, driven only by fragment arguments. The
 * step is found by matching the ARGUMENT_STEP number against each ActivationStep's step. That
 * step's title, subtitle, loader and icon are filled in, and later steps are dimmed.
 */
package com.tordavan.epsmobile.features.settings

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.tordavan.epsmobile.databinding.FragmentCameraSdcardActivationBinding
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.setTextOrHide
import com.tordavan.tools.extensions.viewBinding

class CameraSdCardActivationFragment :
    Fragment(R.layout.fragment_camera_sdcard_activation) {

    val binding by viewBinding(FragmentCameraSdcardActivationBinding::bind)

    @JvmField
    val activationStep = lazy {
        // A missing key reads as 0, so a step resolves only if one has that number; otherwise the
        // value is null.
        arguments?.getInt("ARGUMENT_STEP")?.let { value -> ActivationStep.values().firstOrNull { it.step == value } }
    }

    private val hasUpdate by lazy {
        arguments?.getBoolean("ARGUMENT_HAS_UPDATE", false) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All view setup is skipped when no step matched or the fragment has no context.
        activationStep.value?.takeIf { context != null }?.let {
            binding.title.setTextOrHide(it.titleRes?.let(::getString))
            binding.subtitle.setTextOrHide(it.subtitleRes?.let(::getString))
            binding.loader.isVisible = it.showLoading
            it.subtitleStartDrawableRes?.let { startDrawableRes ->
                binding.subtitle.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                binding.subtitle.setCompoundDrawablesWithIntrinsicBounds(startDrawableRes, 0, 0, 0)
            }
            it.linkToNextId?.let { id ->
                view.findViewById<View>(id)?.alpha = 0.5f
            }
            // Dims the roots of steps placed after the current one; with the current position at
            // 2, steps at 3 and 4 fade. distinctBy keeps only the first step for each position.
            ActivationStep.values().filter { step ->
                step.spherePosition > it.spherePosition
            }.distinctBy { step ->
                step.spherePosition
            }.forEach { step ->
                view.findViewById<View>(step.rootId)?.alpha = 0.5f
            }

            // The STEP5 root shows only if an update exists or the current step is STEP5 or
            // ERROR_UPDATE.
            view.findViewById<View>(ActivationStep.STEP5.rootId).isVisible = hasUpdate || it == ActivationStep.STEP5 || it == ActivationStep.ERROR_UPDATE
        }
    }

    internal companion object {}
}
