package com.tordavan.epsmobile.core.data.repository.impl

import java.util.ArrayList
import com.google.gson.reflect.TypeToken as a_2

// Captures the generic type for deserialization
class StringListTypeToken : a_2<ArrayList<String>>()
