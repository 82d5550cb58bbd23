/*
 * Keeps signo notification rules in step between the EPS API and local Room tables. fetchRules
 * downloads the full list, maps it with ruleMapper, stores the rules inside one database
 * transaction and then inserts the enrolled smartphones. getRulesFlow watches the seven rule
 * tables and rebuilds a combined SignoList whenever any of them changes. deleteRule calls the
 * server before touching the local row, while saving and the streaming fetches are handed to
 * helper functions that receive this repository or the flow collector.
 */
package com.tordavan.epsmobile.features.signo.data

import androidx.room.withTransaction
import network.api.EpsApiService
import com.tordavan.epsmobile.core.data.repository.impl.NotificationsRepositoryImpl
import com.tordavan.epsmobile.core.network.model.WsErrorDto
import com.tordavan.epsmobile.core.network.model.signo.SignoListResponseDto
import com.tordavan.epsmobile.core.network.model.signo.request.delete.InOutDeletionRequestDto
import com.tordavan.epsmobile.core.network.model.signo.request.delete.SignoNotificationDeletionDto
import com.tordavan.epsmobile.core.network.model.signo.request.delete.TemperatureDeletionRequestDto
import com.tordavan.epsmobile.core.network.model.signo.request.delete.WaterDeletionRequestDto
import com.tordavan.epsmobile.core.network.utils.ErrorMapper
import com.tordavan.epsmobile.data.AppDatabase
import com.tordavan.epsmobile.database.dao.SmartphoneDao
import com.tordavan.epsmobile.features.avatar.data.entities.Avatar
import com.tordavan.epsmobile.features.signo.data.dao.InOutRuleDao
import com.tordavan.epsmobile.features.signo.data.dao.IpLinkRuleDao
import com.tordavan.epsmobile.features.signo.data.dao.SecurityAlertRuleDao
import com.tordavan.epsmobile.features.signo.data.dao.ShutterLinkRuleDao
import com.tordavan.epsmobile.features.signo.data.dao.TechnicalDefectRuleDao
import com.tordavan.epsmobile.features.signo.data.dao.TemperatureDeviceDao
import com.tordavan.epsmobile.features.signo.data.dao.TemperatureRuleDao
import com.tordavan.epsmobile.features.signo.data.dao.WaterRuleDao
import com.tordavan.epsmobile.features.signo.data.model.entities.InOutRule
import com.tordavan.epsmobile.features.signo.data.model.entities.SignoRule
import com.tordavan.epsmobile.features.signo.data.model.entities.TemperatureRule
import com.tordavan.epsmobile.features.signo.data.model.entities.WaterRule
import app.mapper.toWsError as asModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.signo.mapping.SignoRuleMapper
import app.signo.mapping.TemperatureDeviceMapper
import repository.NotificationsRepository

class SignoRulesRepositoryImpl(
    val api: EpsApiService,
    val baseUrl: String,
    val appVersion: String,
    notificationsRepository: NotificationsRepository,
    val ruleMapper: SignoRuleMapper,
    val deviceMapper: TemperatureDeviceMapper,
    private val database: AppDatabase,
    val inOutRuleDao: InOutRuleDao,
    val waterRuleDao: WaterRuleDao,
    val ipLinkRuleDao: IpLinkRuleDao,
    val shutterLinkRuleDao: ShutterLinkRuleDao,
    val temperatureRuleDao: TemperatureRuleDao,
    val securityAlertRuleDao: SecurityAlertRuleDao,
    val technicalDefectRuleDao: TechnicalDefectRuleDao,
    override val signoDeviceDao: TemperatureDeviceDao,
    private val smartphoneDao: SmartphoneDao,
    private val errorHandler: ErrorMapper,
) : SignoRulesRepository {

    /**
     * Exposes the constructor argument as a public property, so the helpers given this repository
     * can reach it.
     */
    val notificationsRepository: NotificationsRepository = notificationsRepository

    /**
     * Runs on the IO dispatcher; the mapped SignoList is both stored and returned to the caller.
     */
    override suspend fun fetchRules(sessionId: String): SignoList = withContext(Dispatchers.IO) {
        try {
            val responseDto = api.getSignoList(sessionId)

            val reconstructedDto = SignoListResponseDto(
                inOutNotifications = responseDto.inOutNotifications,
                temperatureNotifications = responseDto.temperatureNotifications,
                waterNotifications = responseDto.waterNotifications,
                ipLiaisonNotifications = responseDto.ipLiaisonNotifications,
                shutterLiaisonNotifications = responseDto.shutterLiaisonNotifications,
                defectNotifications = responseDto.defectNotifications,
                securityNotifications = responseDto.securityNotifications,
                mobilesEnroles = responseDto.mobilesEnroles
            )

            val localObject = ruleMapper.toSignoData(reconstructedDto)

            // Rules are written before smartphones, and the smartphone insert runs outside that
            // transaction, so a failure there leaves the new rules already committed.
            replaceAllRules(localObject)

            smartphoneDao.insertAll(localObject.smartphones)

            localObject
        } catch (e: Throwable) {
            // Any failure from the API call, the mapping or either database write reaches the
            // caller only as the error built by errorHandler.
            throw errorHandler.toWsError(e, WsErrorDto::asModel)
        }
    }

    override fun getRulesFlow(): Flow<SignoList> {
        val sources = arrayOf<Flow<List<*>?>>(
            inOutRuleDao.observeAll(),
            temperatureRuleDao.observeAll(),
            waterRuleDao.observeAll(),
            ipLinkRuleDao.observeAll(),
            shutterLinkRuleDao.observeAll(),
            technicalDefectRuleDao.observeAll(),
            securityAlertRuleDao.observeAll()
        )
        val bridge: Array<Flow<List<*>?>> = sources
        // combine emits only once every source has emitted. Each array holds the latest value per
        // table in sources order, from in/out at index 0 to the security alerts at index 6, so
        // the transform casts by position.
        return CombineRulesFlow(bridge)
    }

    /**
     * Wrapping the write in withTransaction lets Room roll back if replaceAllRulesInDatabase
     * throws, so observers of getRulesFlow never see a partly written set.
     */
    private suspend fun replaceAllRules(data: SignoList) {
        database.withTransaction {
            replaceAllRulesInDatabase(data)
        }
    }

    /**
     * Only in/out rules matching both the avatar id and type are rewritten; for example, two
     * matching rows are copied with the new avatar and inserted again, and with no match nothing
     * is written.
     */
    suspend fun updateAvatar(avatar: Avatar){
        val rules = inOutRuleDao.getRulesByAvatar(avatar.id, avatar.type)
        rules
            .takeIf { it.isNotEmpty() }
            ?.map { InOutRule.withAvatar(it, avatar) }
            ?.also { inOutRuleDao.insertAll(it) }
    }

    /**
     * The flow is cold, so nothing is requested until it is collected; collectRulesFlow emits
     * through the collector passed as this.
     */
    override fun fetchRulesFlow(sessionId: String): Flow<SignoList> = flow {
        collectRulesFlow(sessionId, this)
    }

    override fun fetchDevicesList(sessionId: String): Flow<List<*>> = flow {
        // Devices are mapped with deviceMapper and stored in the temperature device table.
        collectDevicesList(sessionId, this)
    }

    /**
     * Each branch deletes on the server first, so if the API call throws the flow fails before the
     * local row is removed.
     */
    override fun deleteRule(sessionId: String, rule: SignoRule): Flow<Unit> = flow {
        when (rule) {
            is InOutRule -> {
                // In/out deletion sends the rule id as a string in both fields of the single
                // deletion entry.
                api.deleteInOut(
                    InOutDeletionRequestDto(
                        sessionId,
                        listOf(
                            SignoNotificationDeletionDto(rule.id.toString(), rule.id.toString())
                        )
                    )
                )
                inOutRuleDao.delete(rule)
            }

            is TemperatureRule -> {
                api.deleteTemperature(
                    TemperatureDeletionRequestDto(
                        sessionId, listOf(rule.id.toString())
                    )
                )
                temperatureRuleDao.delete(rule)
            }

            is WaterRule -> {
                api.deleteWater(
                    WaterDeletionRequestDto(
                        sessionId,
                        listOf(rule.id.toString())
                    )
                )
                waterRuleDao.delete(rule)
            }

            else -> Unit
        }

        emit(Unit)
    }

    /**
     * The returned flow does nothing until collected, then saveRuleFlow runs with this repository,
     * the rule and the session id.
     */
    override fun saveRule(
        sessionId: String,
        rule: SignoRule
    ): Flow<SignoRule> = flow {
        saveRuleFlow(this@SignoRulesRepositoryImpl, rule, sessionId)
    }
}
