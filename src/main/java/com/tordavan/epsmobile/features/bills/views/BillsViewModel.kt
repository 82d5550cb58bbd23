/*
 * Exposes a user's bill list as a state flow and opens a chosen bill as a PDF. Listing and opening
 * keep separate states: bills follows the repository, while uiState moves from Ready to Loading
 * and then back to Ready or to Error during displayBill. The download runs in viewModelScope and
 * is held in job so that cancelBillDownload can stop it.
 */
package com.tordavan.epsmobile.features.bills.views

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.analytics.trackClick
import com.tordavan.epsmobile.core.data.repository.impl.BillsRepositoryImpl as BillRepositoryImpl
import com.tordavan.epsmobile.core.model.Bill
import com.tordavan.epsmobile.core.ui.utils.IntentHelper
import com.tordavan.protection24.R
import app.theme.toWsError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import repository.BillDownloadRepository

internal class BillsViewModel(
    private val userId: String,
    repository: BillRepositoryImpl,
    val context: Context,
) : ViewModel() {
    /**
     * The same repository instance, seen through its download interface.
     */
    private val downloadRepository: BillDownloadRepository = repository

    // Repository bill list mapped to BillsResult; a failing load becomes BillsResult.Error.
    val bills =
        repository.observeInvoices(userId)
            .map<List<Bill>, BillsResult> { BillsResult.Success(it) }
            .catch { emit(BillsResult.Error(toWsError(it))) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), BillsResult.Loading)

    // Describes the bill-opening (download) step's state only. Separated from list loading above.
    private val mutableUiState = MutableStateFlow<BillsUiState>(BillsUiState.Ready)
    /**
     * Starts at Ready.
     */
    val uiState = mutableUiState.asStateFlow()

    /**
     * Each displayBill call replaces this, so cancelBillDownload reaches only the most recent
     * download.
     */
    var job: Job? = null

    fun displayBill(bill: Bill) {
        job = viewModelScope.launch {
            trackClick("Facture")
            try {
                // Set before any download work, so the UI can show progress.
                mutableUiState.value = BillsUiState.Loading
                val fileName = context.getString(R.string.bill_download_filename, bill.id.toString())
                // Every URI the flow emits opens a PDF viewer. Ready is set only after the flow
                // completes.
                downloadRepository.downloadInvoice(userId, bill, fileName)
                    .collect { uri -> IntentHelper.openPdf(context, uri) }
                mutableUiState.value = BillsUiState.Ready
            } catch (e: CancellationException) {
                // Cancelled: reset without publishing an error.
                mutableUiState.value = BillsUiState.Ready
            } catch (e: Exception) {
                // The failure is kept until the next displayBill call resets the state to Loading.
                mutableUiState.value = BillsUiState.Error(toWsError(e))
            }
        }
    }

    fun cancelBillDownload() {
        job?.cancel()
    }
}
