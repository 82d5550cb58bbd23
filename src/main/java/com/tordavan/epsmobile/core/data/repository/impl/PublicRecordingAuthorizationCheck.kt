/*
 * Emits a single Boolean: true when the first stored public recording authorization is non-null,
 * and false when it is null or the preference flow ends empty.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

internal class PublicRecordingAuthorizationCheck(
    private val repository: CameraRepositoryImpl,
) {
    suspend operator fun invoke(flow: FlowCollector<Boolean>) {
        val hasAuth = repository.sessionPreferences.publicRecordingAuthorizationFlow.firstOrNull()
        flow.emit(hasAuth != null)
    }
}
