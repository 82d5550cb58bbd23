package com.tordavan.epsmobile.features.keyboardcodes.views

import androidx.lifecycle.LiveDataScope

/**
 * Generated a label that represent the code from the view model, it varies depending if the user is creating
 * or editing a existing code.
 */
internal suspend fun LiveDataScope<String?>.codeTypeLabel(model: KeyboardCodeEditViewModel) = emit(
    if (!model.isCreating) model.keyboardCode?.describe(model.context)
    else String.format(
        model.codeType.toString(),
        model.keyboardCodeRepository.getNextIndexAvailable(model.codeType)
    )
)
