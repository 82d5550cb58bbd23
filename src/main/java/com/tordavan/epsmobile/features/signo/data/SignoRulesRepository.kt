package com.tordavan.epsmobile.features.signo.data

import com.tordavan.epsmobile.features.signo.data.dao.TemperatureDeviceDao
import com.tordavan.epsmobile.features.signo.data.model.entities.SignoRule
import kotlinx.coroutines.flow.Flow

/**
 * The notification rules of the account: the server's list cached in the local tables, the
 * temperature sensors they can watch, and the save and delete of one rule.
 */
interface SignoRulesRepository {

    val signoDeviceDao: TemperatureDeviceDao

    fun getRulesFlow(): Flow<SignoList>

    suspend fun fetchRules(sessionId: String): SignoList

    fun fetchRulesFlow(sessionId: String): Flow<SignoList>

    fun fetchDevicesList(sessionId: String): Flow<List<*>>

    fun saveRule(sessionId: String, rule: SignoRule): Flow<SignoRule>

    fun deleteRule(sessionId: String, rule: SignoRule): Flow<Unit>
}
