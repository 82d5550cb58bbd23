/*
 * Keeps security codes in a local table in step with the server and exposes them as model objects.
 * Reads come from the DAO, and getCodes and refreshCodes pull the server list through
 * refreshCodesInternal, which rewrites the table. updateCode saves one code to the server and then
 * stores it locally. Each public path turns a caught failure into the error built by errorMapper.
 * DTO and entity types are mapped by hand in both directions, with ABONNEMENT matching PRIMARY and
 * AUTRE matching SECONDARY.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import network.api.EpsApiService as ApiService
import com.tordavan.epsmobile.core.model.SecurityCode
import com.tordavan.epsmobile.core.network.model.SecurityCodeDto
import com.tordavan.epsmobile.core.network.model.SecurityCodeSaveRequestDto
import com.tordavan.epsmobile.core.network.model.WsErrorDto
import com.tordavan.epsmobile.core.network.utils.ErrorMapper
import com.tordavan.epsmobile.database.dao.SecurityCodeDao
import com.tordavan.epsmobile.database.model.SecurityCodeEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.mapper.toWsError as asModel
import app.mapper.toEntityType
import app.mapper.toModel
import repository.SecurityCodeRepository

internal class SecurityCodeRepositoryImpl(
    private val apiService: ApiService,
    private val securityCodeDao: SecurityCodeDao,
    private val errorMapper: ErrorMapper
) : SecurityCodeRepository {

    // Fetches the codes from the server only when none are stored, then observes the local table.
    override fun getCodes(sessionId: String): Flow<List<SecurityCode>> = flow {
        // The upstream emits one boolean, so flatMapLatest runs its block once per collection and
        // never cancels an earlier inner flow.
        emit(securityCodeDao.hasCodes())
    }.flatMapLatest { hasCodes ->
        if (!hasCodes) {
            // If this fetch throws, the flow ends through the catch below before the local table
            // is observed.
            refreshCodesInternal(sessionId)
        }
        securityCodeDao.observeAll()
    }.map { entities ->
        entities.map { it.toModel() }
    }.catch { cause ->
        throw errorMapper.toWsError(cause, WsErrorDto::asModel)
    }.distinctUntilChanged()

    override suspend fun getSecurityCodeByType(type: SecurityCode.Type): SecurityCode {
        return try {
            // A missing row makes the !! throw, and the catch maps that like any other failure
            // instead of returning null.
            securityCodeDao.getByType(type.toEntityType())!!.toModel()
        } catch (e: Exception) {
            throw errorMapper.toWsError(e, WsErrorDto::asModel)
        }
    }

    override suspend fun refreshCodes(sessionId: String): List<SecurityCode> {
        return try {
            refreshCodesInternal(sessionId)
        } catch (e: Exception) {
            throw errorMapper.toWsError(e, WsErrorDto::asModel)
        }
    }

    override suspend fun updateCode(
        securityCode: SecurityCode,
        sessionId: String,
    ) {
        try {
            val types = when (securityCode.type) {
                SecurityCode.Type.PRIMARY -> SecurityCodeDto.Type.ABONNEMENT
                SecurityCode.Type.SECONDARY -> SecurityCodeDto.Type.AUTRE
            }

            val code = SecurityCodeDto(
                typeCodeConfidentiel = types,
                valeur = securityCode.code
            )
            // The server save comes first, so if it throws, the local insert is skipped and the
            // stored code stays as it was.
            apiService.saveSecurityCode(
                SecurityCodeSaveRequestDto(
                    idSession = sessionId,
                    codeConfidentiel = code
                )
            )

            val newCode = SecurityCodeEntity(securityCode.type.toEntityType(), securityCode.code)
            securityCodeDao.insert(newCode)
        } catch (e: Exception) {
            throw errorMapper.toWsError(e, WsErrorDto::asModel)
        }
    }

    private suspend fun refreshCodesInternal(sessionId: String): List<SecurityCode> {
        val refreshedCodes = apiService.getSecurityCodes(sessionId)
            .codeConfidentielList
            .map { dto ->
                SecurityCodeEntity(
                    type = when (dto.typeCodeConfidentiel) {
                        SecurityCodeDto.Type.ABONNEMENT -> SecurityCodeEntity.Type.PRIMARY
                        SecurityCodeDto.Type.AUTRE -> SecurityCodeEntity.Type.SECONDARY
                    },
                    code = dto.valeur
                )
            }
        // The returned list is built from the same entities passed to replace, so callers get what
        // was written without reading it back.
        securityCodeDao.replace(refreshedCodes)
        return refreshedCodes.map { it.toModel() }
    }
}
