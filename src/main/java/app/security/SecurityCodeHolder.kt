/*
 * Exposes the given SecurityCodeRepositoryImpl as a SecurityCodeRepository field; only its own
 * module can construct it.
 */
package app.security

import com.tordavan.epsmobile.core.data.repository.impl.SecurityCodeRepositoryImpl

import repository.SecurityCodeRepository

class SecurityCodeHolder internal constructor(repository: SecurityCodeRepositoryImpl) {
    @JvmField
    val repository: SecurityCodeRepository = repository
}
