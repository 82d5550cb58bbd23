/*
 * Maps a service to its wsName, for use as a transform when joining lists.
 */
package com.tordavan.epsmobile.features.home.views

import com.tordavan.epsmobile.features.home.data.model.Service

object WsNameSelector : (Service) -> String {
    override fun invoke(service: Service): String {
        return service.wsName
    }
}
