/*
 * Resolves a string resource id through the shared application instance, so callers need no
 * Context.
 */
@file:JvmName("StringExtensionsKt")

package com.tordavan.tools.extensions

import application.ApplicationBase as CommonApplication

@JvmName("getString2")
fun getString(resId: Int): String = CommonApplication.instance.getString(resId)
