package com.tordavan.epsmobile.core.utils.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Combines two state flows into a state flow shared eagerly in [scope],
 * starting from [transform] applied to their current values.
 */
@Suppress("FunctionNaming")
fun <T1, T2, R> combineState(
    flow1: StateFlow<T1>,
    flow2: StateFlow<T2>,
    scope: CoroutineScope,
    transform: (T1, T2) -> R
): StateFlow<R> = combine(flow1, flow2) { t1, t2 ->
    transform(t1, t2)
}.stateIn(
    scope = scope,
    started = SharingStarted.Eagerly,
    initialValue = transform(flow1.value, flow2.value)
)

/**
 * Maps a state flow into a state flow shared eagerly in [coroutineScope],
 * starting from [mapper] applied to its current value.
 */
@Suppress("FunctionNaming")
fun <T, R> map(
    flow: StateFlow<T>,
    coroutineScope: CoroutineScope,
    mapper: (T) -> R
): StateFlow<R> = flow
    .map(mapper)
    .stateIn(
        scope = coroutineScope,
        started = SharingStarted.Eagerly,
        initialValue = mapper(flow.value)
    )
