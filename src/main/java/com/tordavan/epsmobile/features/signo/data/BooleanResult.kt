/*
 * Subclasses Gson's TypeToken so that Gson can see the Boolean type argument at runtime.
 */
package com.tordavan.epsmobile.features.signo.data

import com.google.gson.reflect.TypeToken as a_2

class BooleanResult : a_2<Boolean>()
