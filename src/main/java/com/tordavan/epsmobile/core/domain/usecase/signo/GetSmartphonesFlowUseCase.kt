package com.tordavan.epsmobile.core.domain.usecase.signo

import com.tordavan.epsmobile.core.data.repository.impl.NotificationsRepositoryImpl
import com.tordavan.epsmobile.core.data.repository.impl.SmartphonesListFlowMap
import repository.NotificationsRepository

/**
 * Use Case to retrieve the list of known smartphones as a Flow.
 * "this_phone" is always first, then sorted alphabetically by name.
 */
class GetSmartphonesFlowUseCase(
    private val repository: NotificationsRepository,
    private val deviceId: String
) {
    /**
     * Returns the concrete SmartphonesFlowMap type; sorting happens on each emission in
     * SmartphonesFlowMapCollector.
     */
    operator fun invoke(): SmartphonesFlowMap {
        // The cast fails when invoke is called, before any collection, if the repository is not
        // NotificationsRepositoryImpl.
        val smartphones = (repository as NotificationsRepositoryImpl).smartphoneDao.observeAll()

        return SmartphonesFlowMap(
            SmartphonesListFlowMap(
                smartphones,
                deviceId
            )
        )
    }
}
