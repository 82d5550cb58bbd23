package com.tordavan.epsmobile.features.keyboardcodes.views

/**
 * Segundo observador del mediador de validez del formulario: ante cada cambio
 * del texto observado recalcula la validez del formulario.
 */
internal class FormValidityObserverTwo(
    private val viewModel: KeyboardCodeEditViewModel,
) : (String) -> Unit {
    /**
     * The text value is unused; only the fact that it changed matters.
     */
    override fun invoke(it: String) {
        viewModel.updateFormValidity()
    }
}
