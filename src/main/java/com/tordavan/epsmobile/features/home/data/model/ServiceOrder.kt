/*
 * Pairs a service name with its position in one ordering entry.
 */
package com.tordavan.epsmobile.features.home.data.model

data class ServiceOrder(val serviceName: String, val position: Int)
