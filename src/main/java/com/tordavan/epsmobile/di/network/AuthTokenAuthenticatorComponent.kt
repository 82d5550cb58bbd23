package com.tordavan.epsmobile.di.network

/**
 * Exposes a public DI getter for [AuthTokenAuthenticator].
 */
interface AuthTokenAuthenticatorComponent {
    /**
     * Lets code outside the DI graph obtain the authenticator it provides.
     */
    fun authTokenAuthenticator(): AuthTokenAuthenticator
}
