/*
 * Closed set of four singleton states: checking network, success, try again and Ethernet
 * configuration.
 */
package com.tordavan.epsmobile.feature.camera.configuration.network

sealed interface NetworkState2 {

    data object CheckingNetwork : NetworkState2

    data object  NetworkSuccess : NetworkState2

    data object TryAgain : NetworkState2

    data object EthernetConfig : NetworkState2
}
