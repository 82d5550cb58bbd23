/*
 * Posts the current tile order for the user. Every service except PROTECTION contributes its
 * wsName, and the names are joined by semicolons.
 */
package com.tordavan.epsmobile.features.home.views

import com.tordavan.epsmobile.features.home.data.model.Service

internal suspend fun TileOrderViewModel.itemSwapDone() {
    // If the list was never set, nothing is posted.
    mutableServices.value
        ?.filterNot { it == Service.PROTECTION }
        ?.let { services ->
            val tileOrder = services.joinToString(";", transform = WsNameSelector)
            repository.postTileOrder(tileOrder, userId)
                .collect { }
        }
}
