package com.tordavan.epsmobile.features.keyboardcodes.views

/**
 * Acción lanzada al pulsar "borrar código": emite la acción que pide
 * confirmar el borrado.
 */
internal class DeleteCodeAction(
    private val viewModel: KeyboardCodeEditViewModel,
) {
    /**
     * Deletes nothing; it only emits the request to confirm deletion.
     */
    suspend operator fun invoke() {
        viewModel.actions.emit(KeyboardCodeEditViewModel.Action.AskConfirmDeleteCode)
    }
}
