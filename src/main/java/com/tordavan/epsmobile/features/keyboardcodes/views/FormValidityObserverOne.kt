package com.tordavan.epsmobile.features.keyboardcodes.views

/**
 * Primer observador del mediador de validez del formulario: ante cada cambio
 * del texto observado recalcula la validez del formulario.
 */
internal class FormValidityObserverOne(
    private val viewModel: KeyboardCodeEditViewModel,
) : (String) -> Unit {
    /**
     * The emitted text is ignored; any change triggers a full form revalidation.
     */
    override fun invoke(it: String) {
        viewModel.updateFormValidity()
    }
}
