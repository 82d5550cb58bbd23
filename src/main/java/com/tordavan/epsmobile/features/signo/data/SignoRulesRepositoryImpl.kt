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
import errors.asModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.signo.mapping.SignoRuleMapper
import app.signo.mapping.TemperatureDeviceMapper
import notifications.NotificationsRepository
import signo.SignoRulesRepository

class SignoRulesRepositoryImpl(
    private val api: EpsApiService,
    private val baseUrl: String,
    private val appVersion: String,
    notificationsRepository: NotificationsRepositoryImpl,
    private val ruleMapper: SignoRuleMapper,
    private val deviceMapper: TemperatureDeviceMapper,
    private val database: AppDatabase,
    private val inOutRuleDao: InOutRuleDao,
    private val waterRuleDao: WaterRuleDao,
    private val ipLinkRuleDao: IpLinkRuleDao,
    private val shutterLinkRuleDao: ShutterLinkRuleDao,
    private val temperatureRuleDao: TemperatureRuleDao,
    private val securityAlertRuleDao: TemperatureDeviceDao,
    private val technicalDefectRuleDao: TechnicalDefectRuleDao,
    private val signoDeviceDao: SecurityAlertRuleDao,
    private val smartphoneDao: SmartphoneDao,
    private val errorHandler: ErrorMapper,
) : SignoRulesRepository {

    /**
     * The implementation is injected but held as the NotificationsRepository interface, so only
     * its members are used here.
     */
    private val notificationsRepository: NotificationsRepository = notificationsRepository

    override suspend fun fetchRules(sessionId: String): SignoList = withContext(Dispatchers.IO) {
        try {
            val responseDto = api.getSignoList(sessionId)

            // Water rules of the list response are not kept
            val reconstructedDto = SignoListResponseDto(
                inOutRules = responseDto.inOutRules,
                temperatureRules = responseDto.temperatureRules,
                waterRules = emptyList(),
                ipLinkRules = responseDto.ipLinkRules,
                shutterLinkRules = responseDto.shutterLinkRules,
                technicalDefectRules = responseDto.technicalDefectRules,
                securityAlertRules = responseDto.securityAlertRules,
                smartphones = responseDto.smartphones
            )

            val localObject = ruleMapper.toSignoData(reconstructedDto)

            // Rules are committed before smartphones are written. If the smartphone insert fails,
            // the new rules stay stored while the call still throws.
            replaceAllRules(localObject)

            smartphoneDao.insertAll(localObject.smartphones)

            localObject
        } catch (e: Throwable) {
            // Every failure from the network call, mapping or database leaves as the error built
            // by errorHandler.
            throw errorHandler.toWsError(e, WsErrorDto::asModel)
        }
    }

    fun getRulesFlow(): Flow<Array<Any?>> {
        val sources = arrayOf<Flow<Any?>>(
            inOutRuleDao.observeAll(),
            temperatureRuleDao.observeAll(),
            waterRuleDao.observeAll(),
            ipLinkRuleDao.observeAll(),
            shutterLinkRuleDao.observeAll(),
            technicalDefectRuleDao.observeAll(),
            signoDeviceDao.observeAll()
        )
        val bridge: Array<Flow<Any?>> = sources
        // combine emits only once every source has emitted. Each array holds the latest value per
        // table in sources order, from in/out at index 0 to signoDeviceDao at index 6, so callers
        // must cast by position.
        return combine(*bridge) { it }
    }

    private suspend fun replaceAllRules(data: SignoList) {
        // All deletes and inserts share one Room transaction. Observers of these tables never see
        // a half-cleared set, and a failed insert rolls back to the previous rules.
        database.withTransaction {
            inOutRuleDao.deleteAll()
            waterRuleDao.deleteAll()
            ipLinkRuleDao.deleteAll()
            shutterLinkRuleDao.deleteAll()
            temperatureRuleDao.deleteAll()
            technicalDefectRuleDao.deleteAll()
            signoDeviceDao.deleteAll()

            inOutRuleDao.insertAll(data.inOutRules)
            waterRuleDao.insertAll(data.waterRules)
            ipLinkRuleDao.insertAll(data.ipLinkRules)
            shutterLinkRuleDao.insertAll(data.shutterLinkRules)
            temperatureRuleDao.insertAll(data.temperatureRules)
            technicalDefectRuleDao.insertAll(data.technicalDefectRules)
            signoDeviceDao.insertAll(data.securityAlertRules)
        }
    }

    suspend fun updateAvatar(avatar: Avatar){
        val rules = inOutRuleDao.getRulesByAvatar(avatar.id, avatar.type)
        // An empty match writes nothing. Otherwise every rule for this avatar id and type is
        // rewritten with the avatar applied.
        rules
            .takeIf { it.isNotEmpty() }
            ?.map { it.withAvatar(avatar) }
            ?.also { inOutRuleDao.insertAll(it) }
    }

    override fun fetchRulesFlow(sessionId: String): Flow<OperationResult> = flow {
        // Pending is emitted before any work so collectors can show progress. Failures become
        // Error with the exception message, or the fixed fallback text when the message is null.
        emit(OperationResult.Pending)
        try {
            val localObject = fetchRules(sessionId)

            emit(OperationResult.Success(localObject, appVersion))
        } catch (e: Exception) {
            emit(OperationResult.Error(e.message ?: "Errore sconosciuto"))
        }
    }

    override fun fetchDevicesList(sessionId: String): Flow<OperationResult> = flow {
        emit(OperationResult.Pending)
        try {
            // Devices are mapped with deviceMapper and returned without being stored locally.
            val list = api.getTemperatureList(sessionId).map(deviceMapper::toDomain)

            emit(OperationResult.Success(list, appVersion))
        } catch (e: Exception) {
            emit(OperationResult.Error(e.message ?: "Errore sconosciuto"))
        }
    }

    /**
     * The server deletion comes first. The local row is removed only if the API call returns
     * without throwing, and any exception reaches the collector. Other rule types delete nothing
     * but still emit Unit.
     */
    override fun deleteRule(sessionId: String, rule: SignoRule): Flow<Unit> = flow {
        when (rule) {
            is InOutRule -> {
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

    override fun saveRule(
        sessionId: String,
        rule: SignoRule
    ): Flow<OperationResult> = flow {
        emit(OperationResult.Pending)
        try {
            when (rule) {
                is InOutRule -> {
                    // A null or blank id marks a rule not yet on the server, so it is added;
                    // otherwise it is edited.
                    if (rule.id.isNullOrBlank()) {
                        api.addInOut(sessionId, ruleMapper.toListItemDto(rule))

                        inOutRuleDao.updateWithApply(
                            rule.id,
                            sessionId,
                            { current, user -> current == user },
                            { copy(lastSynced = it) }
                        )
                        // first() suspends until the notification flow emits once, so Success is
                        // emitted only after that call completes.
                        notificationsRepository.add(
                            sessionId,
                            EmailData(
                                rule.avatarInfo!!,
                                subTopics = listOf(
                                    EmailSubTopic(
                                        SignoEventType.Out.ordinal,
                                        rule.id
                                    )
                                )
                            )
                        ).first()
                    } else {
                        api.editInOut(sessionId, ruleMapper.toListItemDto(rule))

                        inOutRuleDao.updateWithApply(
                            rule.id,
                            sessionId,
                            { current, user -> current == user },
                            { copy(lastSynced = it) }
                        )
                        notificationsRepository.update(
                            sessionId,
                            EmailData(
                                rule.avatarInfo!!,
                                subTopics = listOf(
                                    EmailSubTopic(
                                        SignoEventType.Out.ordinal,
                                        rule.id
                                    )
                                )
                            )
                        ).first()
                    }
                }

                is TemperatureRule -> {
                    // Temperature rules always go through addTemperature, whatever their id.
                    api.addTemperature(sessionId, ruleMapper.toDto(rule))
                    temperatureRuleDao.updateWithApply(
                        rule.id,
                        sessionId,
                        { current, user -> current == 0 },
                        { copy(lastSynced = it) }
                    )
                }

                is WaterRule -> Unit
            }

            emit(OperationResult.Success(Unit, appVersion))
        } catch (e: Exception) {
            emit(OperationResult.Error(e.message ?: "Errore sconosciuto"))
        }
    }
}
