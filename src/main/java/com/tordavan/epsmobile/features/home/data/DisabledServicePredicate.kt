/*
 * Predicate object returning true exactly when the given service is not enabled.
 */
package com.tordavan.epsmobile.features.home.data

import com.tordavan.epsmobile.features.home.data.model.Service

internal object DisabledServicePredicate : (Service) -> Boolean {
    override fun invoke(service: Service): Boolean = !service.isEnabled
}
