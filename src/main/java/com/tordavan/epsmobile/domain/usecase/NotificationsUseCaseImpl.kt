package com.tordavan.epsmobile.domain.usecase

import com.tordavan.epsmobile.core.data.repository.impl.NotificationsRepositoryImpl
import notifications.NotificationUseCase

/**
 * No body, so every NotificationUseCase member must have a default implementation.
 */
class NotificationsUseCaseImpl(
    private val notificationsRepository: NotificationsRepositoryImpl,
    private val deviceToken: String,
) : NotificationUseCase
