/*
 * Three UI states for the declaration screen: Init before collection, Loading while fetching, and
 * Edit holding the loaded authorization.
 */
package com.tordavan.epsmobile.feature.camera.configuration.publicrecording

import com.tordavan.epsmobile.core.model.camera.PublicRecordingAuthorization

sealed interface DeclarationState {
    data object Loading : DeclarationState
    data class Edit(val currentDeclaration: PublicRecordingAuthorization) : DeclarationState
    data object Init : DeclarationState
}
