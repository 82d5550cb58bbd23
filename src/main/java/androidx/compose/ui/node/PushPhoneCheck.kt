package androidx.compose.ui.node

import com.tordavan.epsmobile.core.data.repository.impl.NotificationsRepositoryImpl

/**
 * Whether this phone can be offered for push notifications: the notifications repository held in
 * [j_2.b] has a push token registered for the login in [j_2.c].
 */
fun j_2.c(): Boolean = (b as NotificationsRepositoryImpl).getCurrentPushToken(c as String) != null
