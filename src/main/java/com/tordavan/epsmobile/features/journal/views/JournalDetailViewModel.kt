package com.tordavan.epsmobile.features.journal.views

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tordavan.epsmobile.core.data.repository.impl.JournalDetailRepositoryImpl as DaoBackedRepositoryImpl
import com.tordavan.epsmobile.features.home.data.HomepageRepositoryImpl
import com.tordavan.epsmobile.models.journal.JournalItem
import app.journal.JournalItemDetail
import repository.HomeRepository as HomepageRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import repository.DetectionRecordingRepository

open class JournalDetailViewModel(
    val journalId: String,
    repository: DaoBackedRepositoryImpl,
    homepageRepository: HomepageRepositoryImpl
) : ViewModel() {

    /**
     * Constructor arguments are kept under their interface types, limiting what this class can
     * call.
     */
    val repository: DetectionRecordingRepository = repository
    val homepageRepository: HomepageRepository = homepageRepository
    /**
     * Unset until assigned; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var journalItem: JournalItem

    val mutableDetail = MutableLiveData<JournalItemDetail>()
    /**
     * Same object as mutableDetail, under a second name.
     */
    val detail: MutableLiveData<JournalItemDetail> = mutableDetail

}


// Publishes each detail to the view model's LiveData before passing it on unchanged.
class JournalDetailCollector(
    private val downstream: FlowCollector<JournalItemDetail>,
    private val viewModel: JournalDetailViewModel
) : FlowCollector<JournalItemDetail> {

    /**
     * LiveData gets the value before downstream sees it, so observers update even if downstream
     * then throws.
     */
    override suspend fun emit(value: JournalItemDetail) {
        viewModel.mutableDetail.postValue(value)
        downstream.emit(value)
    }
}

class JournalDetailFlow(
    private val upstream: Flow<JournalItemDetail>,
    private val viewModel: JournalDetailViewModel
) : Flow<JournalItemDetail> {

    override suspend fun collect(collector: FlowCollector<JournalItemDetail>) {
        upstream.collect(JournalDetailCollector(collector, viewModel))
    }
}
