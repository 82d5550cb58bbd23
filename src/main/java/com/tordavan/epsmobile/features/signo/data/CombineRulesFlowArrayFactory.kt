/*
 * Gives combineInternal a new null-filled array with one slot per source flow.
 */
package com.tordavan.epsmobile.features.signo.data

import kotlinx.coroutines.flow.Flow

internal class CombineRulesFlowArrayFactory(private val flows: Array<out Flow<*>>) : () -> Array<List<*>?> {
    override fun invoke(): Array<List<*>?> = arrayOfNulls(flows.size)
}
