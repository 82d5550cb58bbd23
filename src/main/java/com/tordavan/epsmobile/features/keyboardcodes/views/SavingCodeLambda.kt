/*
 * Turns a keyboard code to save into a LiveData of network responses by picking one of three save
 * paths. A null code yields null instead of a LiveData. New codes, and codes whose code value
 * matches the stored one, go straight to the repository's saveCode. A changed code first refreshes
 * the security system and continues from each system it emits. The chosen flow then passes through
 * toUiResponse and toLiveData with Dispatchers.IO.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import androidx.lifecycle.LiveData
import com.tordavan.epsmobile.features.keyboardcodes.data.KeyboardCodeRepositoryImpl
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCode
import com.tordavan.epsmobile.features.protection.data.ProtectionRepositoryImpl
import com.tordavan.epsmobile.network.NetworkResponse
import com.tordavan.epsmobile.network.toLiveData
import com.tordavan.epsmobile.network.toUiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.transformLatest

internal class SavingCodeLambda(private val viewModel: KeyboardCodeEditViewModel) :
    Function1<KeyboardCode?, LiveData<NetworkResponse<KeyboardCode>>?> {
    /**
     * Both repository casts need the Impl classes, because any other implementation makes the cast
     * throw ClassCastException.
     */
    override fun invoke(keyboardCode: KeyboardCode?): LiveData<NetworkResponse<KeyboardCode>>? {
        return keyboardCode?.let {
            val getSecuritySystemResponseFlow = when {
                // Creation is checked first, so a new code is never compared against
                // viewModel.keyboardCode.
                viewModel.isCreating -> {
                    SavingCodeMappedFlow(
                        (viewModel.keyboardCodeRepository as KeyboardCodeRepositoryImpl).saveCode(
                            keyboardCode,
                            viewModel.contextKey
                        ),
                        viewModel
                    )
                }

                // An unchanged code needs no check of the security system
                it.code == viewModel.keyboardCode?.code -> {
                    // Wrapping in SavingCodeMapFlow makes each saved code send
                    // GoToSuccessUpdateCode before it reaches the UI.
                    SavingCodeMapFlow(
                        (viewModel.keyboardCodeRepository as KeyboardCodeRepositoryImpl).saveCode(it, viewModel.contextKey),
                        viewModel
                    )
                }

                else -> {
                    (viewModel.protectionRepository as ProtectionRepositoryImpl)
                        .refreshSecuritySystemFlow(viewModel.contextKey)
                        .transformLatest { system -> SavingCodeFlatMapLatest(viewModel, it)(this, system) }
                }
            }
            getSecuritySystemResponseFlow
                .toUiResponse()
                .toLiveData(Dispatchers.IO)
        }
    }
}
