package com.tordavan.epsmobile.core.data.repository.impl

import com.google.gson.reflect.TypeToken as a_2

// Captures the generic type for deserialization
class BooleanTypeToken : a_2<Boolean>()
