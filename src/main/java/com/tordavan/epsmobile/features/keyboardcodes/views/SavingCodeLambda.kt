package com.tordavan.epsmobile.features.keyboardcodes.views

import androidx.lifecycle.CoroutineLiveData
import com.tordavan.epsmobile.features.keyboardcodes.data.KeyboardCodeRepositoryImpl
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCode
import com.tordavan.epsmobile.features.protection.data.ProtectionRepositoryImpl
import com.tordavan.epsmobile.network.toLiveData
import com.tordavan.epsmobile.network.toUiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Maps a code to the LiveData that saves it. A null code yields null and starts no save.
 */
internal class SavingCodeLambda(private val viewModel: KeyboardCodeEditViewModel) :
    Function1<KeyboardCode?, CoroutineLiveData<*>?> {
    override fun invoke(keyboardCode: KeyboardCode?): CoroutineLiveData<*>? {
        return keyboardCode?.let {
            // Creating saves directly. An edit with the same code skips the security-system
            // refresh. A changed code refreshes it first, and each new refresh result cancels the
            // previous inner flow.
            val getSecuritySystemResponseFlow = when {
                viewModel.isCreating -> {
                    MapFlow(
                        (viewModel.keyboardCodeRepository as KeyboardCodeRepositoryImpl).saveCode(
                            keyboardCode,
                            viewModel.contextKey
                        ),
                        viewModel
                    )
                }

                // An unchanged code needs no check of the security system
                it.code == viewModel.keyboardCode?.code -> {
                    flow(SavingCodeUnchanged())
                }

                else -> {
                    (viewModel.protectionRepository as ProtectionRepositoryImpl)
                        .refreshSecuritySystemFlow(viewModel.contextKey)
                        .flatMapLatest(SavingCodeFlatMapLatest(viewModel, it))
                }
            }
            // Every branch ends wrapped as a UI response and collected on Dispatchers.IO.
            getSecuritySystemResponseFlow
                .toUiResponse()
                .toLiveData(Dispatchers.IO)
        }
    }
}
