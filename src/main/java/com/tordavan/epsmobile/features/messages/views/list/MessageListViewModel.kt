/*
 * Builds the paged stream of messages for the list screen. A Pager reads pages of ten from the
 * local database's paging source, while a remote mediator fills that database from the API. Each
 * entity is then mapped to the domain Message. The flow is cached in the view model scope, so
 * collectors share it across configuration changes.
 */
package com.tordavan.epsmobile.features.messages.views.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.tordavan.epsmobile.features.messages.data.MessageRepositoryImpl
import com.tordavan.epsmobile.features.messages.data.MessagesRemoteMediator
import com.tordavan.epsmobile.features.messages.data.entities.MessageEntity
import com.tordavan.epsmobile.features.messages.domain.model.Message
import com.tordavan.epsmobile.features.messages.domain.model.toMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import messages.MessageRepository

class MessageListViewModel(repository: MessageRepositoryImpl) : ViewModel() {
    val repository: MessageRepository = repository

    @OptIn(ExperimentalPagingApi::class)
    val pagingFlow: Flow<PagingData<Message>> = Pager(
        PagingConfig(pageSize = 10),
        remoteMediator = MessagesRemoteMediator(repository.identifier, repository.api, repository.database)
    ) {
                (this.repository as MessageRepositoryImpl).messageDao.pagingSource()
        }.flow
            .map { pagingData: PagingData<MessageEntity> ->
                pagingData.map(MessageEntity::toMessage)
            }.cachedIn(viewModelScope)
}
