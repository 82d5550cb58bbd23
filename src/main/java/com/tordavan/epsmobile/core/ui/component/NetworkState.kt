/*
 * The four states a network-dependent view can be in.
 */
package com.tordavan.epsmobile.core.ui.component

enum class NetworkState {
    NONE, LOADING, ERROR, SUCCESS
}
