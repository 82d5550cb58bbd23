package repository

import com.tordavan.epsmobile.core.model.SecurityCode
import kotlinx.coroutines.flow.Flow

/**
 * The customer's security codes, read from the local table and refreshed from the server.
 */
interface SecurityCodeRepository {

    fun getCodes(sessionId: String): Flow<List<SecurityCode>>

    suspend fun getSecurityCodeByType(type: SecurityCode.Type): SecurityCode

    suspend fun refreshCodes(sessionId: String): List<SecurityCode>

    suspend fun updateCode(securityCode: SecurityCode, sessionId: String)
}
