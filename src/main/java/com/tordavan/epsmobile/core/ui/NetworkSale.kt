package com.tordavan.epsmobile.core.ui

/**
 * The sales network a customer belongs to, as the server names it in the login parameters. It
 * picks the app's colours and animations.
 */
enum class NetworkSale {
    HOM,
    BEO,
    SEP,
    P24,
}
