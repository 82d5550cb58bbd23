/*
 * Wraps a flow of service lists so each list is stored in the view model's mutableServices before
 * being passed downstream. Nothing runs until collect is called, and each call collects the source
 * again.
 */
package com.tordavan.epsmobile.features.home.views

import com.tordavan.epsmobile.features.home.data.model.Service
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TileServiceListFlow (
    private val source: Flow<List<Service>>,
    private val viewModel: TileOrderViewModel
) : Flow<List<Service>> {
    override suspend fun collect(collector: FlowCollector<List<Service>>) {
        source.collect(
            object : FlowCollector<List<Service>> {
                override suspend fun emit(value: List<Service>) {
                    // The list is stored first, so itemSwapDone works on the same list the
                    // collector receives.
                    viewModel.mutableServices.value = value
                    collector.emit(value)
                }
            }
        )
    }
}
