package com.tordavan.epsmobile.core.utils

/**
 * The value, or zero when there is none.
 */
fun Float?.orZero(): Float = this ?: 0f
