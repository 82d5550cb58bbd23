/*
 * Four residence screen states: Idle before any load, NoData while nothing is known, Error
 * carrying a WsError, Success carrying ResidenceDetails.
 */
package com.tordavan.epsmobile.features.residence.views

import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.model.ResidenceDetails

sealed interface ResidenceUiState {

    object Idle: ResidenceUiState

    object NoData: ResidenceUiState

    data class Error(val error: WsError): ResidenceUiState

    data class Success(val residenceDetails: ResidenceDetails): ResidenceUiState
}
