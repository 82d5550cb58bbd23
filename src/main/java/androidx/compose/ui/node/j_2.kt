package androidx.compose.ui.node

import com.tordavan.epsmobile.core.data.repository.impl.NotificationsRepositoryImpl

/**
 * Use-case holder the shrinker merged into a library package: it carries a repository and an id
 * (the session's user id or the login), in the order its builder gives them. Callers read the two
 * fields back.
 */
class j_2(@JvmField val b: Any?, @JvmField val c: Any?) {

    /**
     * Whether this phone can be offered for push notifications: the notifications repository holds
     * a push token registered for the login.
     */
    fun c(): Boolean = (b as NotificationsRepositoryImpl).getCurrentPushToken(c as String) != null
}
