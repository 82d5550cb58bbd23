/*
 * Treats a missing rule as creation, so null gives true and any rule gives false.
 */
package com.tordavan.epsmobile.features.signo.views.inout

import com.tordavan.epsmobile.features.signo.data.model.entities.InOutRule

internal object IsCreationMapper : (InOutRule?) -> Boolean {

    override fun invoke(rule: InOutRule?): Boolean = rule == null

}
