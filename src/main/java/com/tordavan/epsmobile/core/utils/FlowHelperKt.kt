package com.tordavan.epsmobile.core.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Creates a flow that emits the result of [block] once.
 */
@Suppress("FunctionNaming")
fun flowOf(block: suspend () -> Any?): Flow<Any?> = flow { emit(block()) }
