/*
 * Exposes a Signo rules repository through SmartphonesUseCaseContract; the class declares no body
 * or behaviour of its own.
 */
package com.tordavan.epsmobile.domain.usecase

import com.tordavan.epsmobile.core.domain.usecase.signo.SmartphonesUseCaseContract
import com.tordavan.epsmobile.features.signo.data.SignoRulesRepositoryImpl

class SignoRulesUseCaseImpl(
    val signoRulesRepository: SignoRulesRepositoryImpl,
) : SmartphonesUseCaseContract
