package com.tordavan.epsmobile.features.signo.data

import jd.a_2

/**
 * Fixes the base type's parameter to Boolean.
 */
class BooleanResult : a_2<Boolean>()
