package com.tordavan.epsmobile.core.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Creates a flow that emits the result of [block] once.
 */
@Suppress("FunctionNaming")
fun <T> flowOf(block: suspend () -> T): Flow<T> = flow { emit(block()) }
