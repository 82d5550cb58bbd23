package com.tordavan.epsmobile.core.domain.usecase.signo

import com.tordavan.epsmobile.core.data.repository.impl.NotificationsRepositoryImpl
import com.tordavan.epsmobile.core.model.Smartphone
import repository.NotificationsRepository

/**
 * Use Case to retrieve the list of known smartphones.
 * "this_phone" is always first, then sorted alphabetically by name.
 */
class GetSmartphonesUseCase(
    private val repository: NotificationsRepository,
    private val deviceId: String
) {
    suspend operator fun invoke(): List<Smartphone> {
        // This requires the concrete implementation; any other NotificationsRepository throws
        // ClassCastException here. The sort is stable, so equal names keep the repository's order.
        val smartphones = (repository as NotificationsRepositoryImpl).getSmartphonesList(deviceId)
        // Sort: "this_phone" always first, then alphabetically by name
        return smartphones.sortedWith(
            compareBy<Smartphone>({ !it.isThisPhone }, { it.name })
        )
    }
}
