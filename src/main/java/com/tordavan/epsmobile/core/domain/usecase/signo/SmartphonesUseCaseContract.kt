/*
 * Declares an empty interface, so implementing it adds no methods.
 */
package com.tordavan.epsmobile.core.domain.usecase.signo

interface SmartphonesUseCaseContract
