/*
 * Resolves a theme attribute through the context's theme into the caller's TypedValue and returns
 * its data.
 */
@file:JvmName("ContextExtensionsKt")

package com.tordavan.epsmobile.core.utils.extensions

import android.content.Context
import android.util.TypedValue

fun Context.resolveAttributeData(attr: Int, typedValue: TypedValue, resolveRefs: Boolean): Int {
    theme.resolveAttribute(attr, typedValue, resolveRefs)
    return typedValue.data
}
