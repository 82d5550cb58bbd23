package com.tordavan.epsmobile.di.network

/**
 * Exposes a public DI getter for [HeaderInterceptor].
 */
interface HeaderInterceptorProvider {
    /**
     * Lets code outside the DI graph obtain the interceptor it provides.
     */
    fun headerInterceptor(): HeaderInterceptor
}
