/*
 * Binds a notifications repository and a key to NotificationUseCase; the class body is empty.
 */
package com.tordavan.epsmobile.domain.usecase

import com.tordavan.epsmobile.core.data.repository.impl.NotificationsRepositoryImpl
import notifications.NotificationUseCase

class NotificationsUseCaseImpl(
    val repository: NotificationsRepositoryImpl,
    val key: String,
) : NotificationUseCase
