/*
 * Emits one SecuritySystem whose mode is OFF to the collector given to emitTo, building a new
 * instance on each call.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emite un [SecuritySystem] en estado [SecuritySystem.State.OFF] al colector recibido.
 */
internal class SystemOffEmitter {
    suspend fun emitTo(collector: FlowCollector<SecuritySystem>) {
        val securitySystem = SecuritySystem(mode = SecuritySystem.State.OFF)
        // Suspends until the collector has handled the value.
        collector.emit(securitySystem)
    }
}
