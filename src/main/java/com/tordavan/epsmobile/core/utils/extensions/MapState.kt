package com.tordavan.epsmobile.core.utils.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/** This state flow mapped by [mapper], shared eagerly in [scope] (see [map]). */
fun <T, R> StateFlow<T>.mapState(scope: CoroutineScope, mapper: (T) -> R): StateFlow<R> = map(this, scope, mapper)
