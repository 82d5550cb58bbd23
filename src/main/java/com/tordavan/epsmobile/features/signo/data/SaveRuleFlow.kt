/*
 * Sends a Signo alert rule of one of seven concrete types to the remote API and stores the rule
 * the server returns in the local database. The entry point branches on the rule type. Each branch
 * may first accept push notifications, then builds a request DTO from the entity's phone, email
 * and smartphone lists using the private helpers at the bottom. It sends the request, maps the
 * response back to an entity and writes that entity to the DAO for its type. The API client, the
 * mappers and the DAOs are all read from the repository that is passed in.
 */
package com.tordavan.epsmobile.features.signo.data

import app.signo.mapping.SignoRuleMapper
import com.tordavan.epsmobile.core.network.model.AvatarDto
import com.tordavan.epsmobile.core.network.model.DeviceTypeDto
import com.tordavan.epsmobile.core.network.model.EmailDto
import com.tordavan.epsmobile.core.network.model.signo.common.NotificationParamDto
import com.tordavan.epsmobile.core.network.model.signo.common.SignoWaterTypeDto
import com.tordavan.epsmobile.core.network.model.signo.common.SmartphoneDto
import com.tordavan.epsmobile.core.network.model.signo.common.TemperatureDeviceCreateDto
import com.tordavan.epsmobile.core.network.model.signo.request.save.InOutRuleCreationRequestDto
import com.tordavan.epsmobile.core.network.model.signo.request.save.IpLinkSignoCreationRequestDto
import com.tordavan.epsmobile.core.network.model.signo.request.save.NotificationRequestDto
import com.tordavan.epsmobile.core.network.model.signo.request.save.SecurityAlertSignoUpdateRequestDto
import com.tordavan.epsmobile.core.network.model.signo.request.save.ShutterLinkSignoCreationRequestDto
import com.tordavan.epsmobile.core.network.model.signo.request.save.TechnicalDefectSignoCreationRequestDto
import com.tordavan.epsmobile.core.network.model.signo.request.save.TemperatureRuleCreationRequestDto
import com.tordavan.epsmobile.core.network.model.signo.request.save.WaterSignoCreationRequestDto
import com.tordavan.epsmobile.core.network.model.signo.rules.SignoAvatarDto
import com.tordavan.epsmobile.core.network.model.signo.rules.SignoInOutRuleDto
import com.tordavan.epsmobile.core.network.model.signo.rules.TemperatureLimitDto
import com.tordavan.epsmobile.core.network.model.signo.rules.WaterRuleResponseDto
import com.tordavan.epsmobile.features.avatar.data.entities.Avatar
import com.tordavan.epsmobile.features.signo.data.model.entities.InOutRule
import com.tordavan.epsmobile.features.signo.data.model.entities.IpLinkRule
import com.tordavan.epsmobile.features.signo.data.model.entities.SecurityAlertRuleEntity
import com.tordavan.epsmobile.features.signo.data.model.entities.ShutterLinkRule
import com.tordavan.epsmobile.features.signo.data.model.entities.SignoRule
import com.tordavan.epsmobile.features.signo.data.model.entities.TechnicalDefectRule
import com.tordavan.epsmobile.features.signo.data.model.entities.TemperatureRule
import com.tordavan.epsmobile.features.signo.data.model.entities.WaterRule
import com.tordavan.epsmobile.features.signo.data.model.entities.common.NotificationParam
import kotlinx.coroutines.flow.FlowCollector

/**
 * Sauvegarde la règle donnée auprès de l'API et la met en cache localement,
 * puis émet la règle d'origine.
 */
internal suspend fun FlowCollector<SignoRule>.saveRuleFlow(
    repository: SignoRulesRepositoryImpl,
    rule: SignoRule,
    sessionId: String
) {
    // Both values are read once here, so every branch uses the same client and mapper.
    val api = repository.api
    val ruleMapper = repository.ruleMapper

    // Any rule type not listed falls to the else branch. It makes no API call and writes nothing,
    // but the rule is still emitted at the end.
    when (rule) {
        is InOutRule -> {
            // This runs before the API call in every branch. If the save then throws, notification
            // acceptance has already happened, while nothing is cached and nothing is emitted.
            notifyIfSelected(repository, rule.smartphones, sessionId)
            val avatar = rule.avatar?.toSignoAvatarDto()
            // The entry and exit sub-rules carry the same rule id and differ only in their enabled
            // flag.
            val entrance = SignoInOutRuleDto(rule.id.toString(), rule.entryDetectionEnabled)
            val exit = SignoInOutRuleDto(rule.id.toString(), rule.exitDetectionEnabled)
            val request = InOutRuleCreationRequestDto(
                idSession = sessionId,
                id = rule.id.toString(),
                device = avatar,
                entryRule = entrance,
                exitRule = exit,
                notifications = NotificationRequestDto(
                    phone = rule.phoneNumbers.toPhoneDtos(repository),
                    email = rule.emails.toEmailDtos(),
                    appareilsMobiles = rule.smartphones.toSmartphoneIds()
                ),
                periodDays = rule.periodDay,
                periodStartTime = rule.periodStartTime,
                periodEndTime = rule.periodEndTime
            )
            // The cached entity is built from the API response, not from the input rule, so values
            // assigned by the server are what gets stored.
            val saved = ruleMapper.toInOutRule(api.saveInOutRule(request))
            // A positive id marks a rule that already exists and is updated. An id of zero or less
            // means a new rule, which is upserted here; the other types use insert.
            if (rule.id > 0L) repository.inOutRuleDao.update(saved) else repository.inOutRuleDao.upsert(saved)
        }

        is TemperatureRule -> {
            notifyIfSelected(repository, rule.smartphones, sessionId)
            val request = TemperatureRuleCreationRequestDto(
                idSession = sessionId,
                id = rule.id.toString(),
                periodDays = rule.periodDay,
                periodStartTime = rule.periodStartTime,
                periodEndTime = rule.periodEndTime,
                phones = rule.phoneNumbers.toPhoneDtos(repository),
                mails = rule.emails.toEmailDtos(),
                appareilsMobiles = rule.smartphones.toSmartphoneIds(),
                lowRule =
                    TemperatureLimitDto(id = rule.lowRule?.id, limit = rule.lowRule?.limit, active = rule.lowRule?.isEnabled ?: false),
                highRule =
                    TemperatureLimitDto(id = rule.highRule?.id, limit = rule.highRule?.limit, active = rule.highRule?.isEnabled ?: false),
                devices = rule.devices.map { TemperatureDeviceCreateDto(it.id.toString()) }
            )
            val saved = ruleMapper.toTemperatureRule(api.saveTemperatureRule(request))
            if (rule.id > 0L) repository.temperatureRuleDao.update(saved) else repository.temperatureRuleDao.insert(saved)
        }

        is WaterRule -> {
            notifyIfSelected(repository, rule.smartphones, sessionId)
            // Unlike the other types, a null phone, email or smartphone list stays null in this
            // DTO. Only notificationParams falls back to an empty list. Smartphones are sent as id
            // and name pairs rather than bare ids.
            val dto = WaterRuleResponseDto(
                id = rule.id,
                phones = rule.phoneNumbers?.toPhoneDtos(repository),
                mails = rule.emails?.toEmailDtos(),
                appareilsMobiles = rule.smartphones?.map { SmartphoneDto(it.id, it.name) },
                typeWaterNotification = rule.waterType,
                notificationParams = rule.notificationParams?.map { it.toNotificationParamDto() }.orEmpty()
            )
            val saved = ruleMapper.toWaterRule(api.saveWaterRule(WaterSignoCreationRequestDto(sessionId, dto)))
            // A frost-risk rule is always updated, even when its id is zero or less. Any other
            // water type is updated only when its id is positive, and is otherwise inserted.
            if (rule.waterType == SignoWaterTypeDto.FROST_RISK || rule.id > 0L) {
                repository.waterRuleDao.update(saved)
            } else {
                repository.waterRuleDao.insert(saved)
            }
        }

        is IpLinkRule -> {
            notifyIfSelected(repository, rule.smartphones, sessionId)
            // Null contact lists become empty lists, so the request always carries all three
            // lists.
            val request = IpLinkSignoCreationRequestDto(
                idSession = sessionId,
                id = rule.id.toString(),
                active = rule.isActive,
                phones = rule.phoneNumbers?.toPhoneDtos(repository).orEmpty(),
                mails = rule.emails?.toEmailDtos().orEmpty(),
                appareilsMobiles = rule.smartphones?.toSmartphoneIds().orEmpty()
            )
            val saved = ruleMapper.toIpLinkRule(api.saveIpLink(request))
            // This branch inserts whatever the id is, with no separate update path.
            repository.ipLinkRuleDao.insert(saved)
        }

        is ShutterLinkRule -> {
            notifyIfSelected(repository, rule.smartphones, sessionId)
            val request = ShutterLinkSignoCreationRequestDto(
                idSession = sessionId,
                id = rule.id.toString(),
                active = rule.isActive,
                phones = rule.phoneNumbers?.toPhoneDtos(repository).orEmpty(),
                mails = rule.emails?.toEmailDtos().orEmpty(),
                appareilsMobiles = rule.smartphones?.toSmartphoneIds().orEmpty()
            )
            val saved = ruleMapper.toShutterLinkRule(api.saveShutterLink(request))
            // The single saved rule is wrapped in a one-element list because this DAO only exposes
            // a bulk insert.
            repository.shutterLinkRuleDao.insertAll(listOf(saved))
        }

        is TechnicalDefectRule -> {
            notifyIfSelected(repository, rule.smartphones, sessionId)
            val request = TechnicalDefectSignoCreationRequestDto(
                idSession = sessionId,
                id = rule.id.toString(),
                isActive = rule.isActive,
                phones = rule.phoneNumbers?.toPhoneDtos(repository).orEmpty(),
                appareilsMobiles = rule.smartphones?.toSmartphoneIds().orEmpty(),
                mails = rule.emails?.toEmailDtos().orEmpty()
            )
            val saved = ruleMapper.toTechnicalDefectRule(api.saveTechnicalDefect(request))
            repository.technicalDefectRuleDao.insert(saved)
        }

        is SecurityAlertRuleEntity -> {
            notifyIfSelected(repository, rule.smartphones, sessionId)
            // This request carries no phone or email lists, only smartphone ids.
            val request = SecurityAlertSignoUpdateRequestDto(
                idSession = sessionId,
                id = rule.id.toString(),
                active = rule.isActive,
                appareilsMobiles = rule.smartphones?.toSmartphoneIds().orEmpty()
            )
            // This branch calls SignoRuleMapper directly instead of the repository's mapper
            // instance.
            val saved = SignoRuleMapper.toSecurityAlertRule(api.saveSecurityAlert(request))
            // The cached security alert rules are replaced by a list holding only the rule just
            // saved.
            repository.securityAlertRuleDao.replaceAll(listOf(saved))
        }

        else -> Unit
    }

    emit(rule)
}

/** Appelle le dépôt de notifications si l'un des smartphones de la règle correspond à celui du dépôt. */
private suspend fun notifyIfSelected(
    repository: SignoRulesRepositoryImpl,
    smartphones: List<com.tordavan.epsmobile.database.model.SmartphoneEntity>?,
    sessionId: String
) {
    // The comparison needs a non-null list that contains a match. A null list, an empty list or no
    // matching id all skip the call.
    if (smartphones?.any { it.id == repository.baseUrl } == true) {
        repository.notificationsRepository.acceptPushNotifications(sessionId, repository.appVersion)
    }
}

private fun Avatar.toSignoAvatarDto(): SignoAvatarDto {
    // The device type is matched by constant name. A type whose name has no DeviceTypeDto constant
    // makes valueOf throw IllegalArgumentException; a null type gives UNKNOWN.
    val deviceType = type?.let { DeviceTypeDto.valueOf(it.name) } ?: DeviceTypeDto.UNKNOWN
    // The icon is mapped one to one for the five named values. Any other value, including null,
    // becomes DEFAULT.
    val icon = when (icon) {
        Avatar.Icon.MAN -> AvatarDto.Icon.MAN
        Avatar.Icon.WOMAN -> AvatarDto.Icon.WOMAN
        Avatar.Icon.GIRL -> AvatarDto.Icon.GIRL
        Avatar.Icon.BOY -> AvatarDto.Icon.BOY
        Avatar.Icon.COUPLE -> AvatarDto.Icon.COUPLE
        else -> AvatarDto.Icon.DEFAULT
    }
    // Colors follow the same rule: COLOR_1 to COLOR_5 are carried over, and anything else becomes
    // DEFAULT.
    val color = when (color) {
        Avatar.Color.COLOR_1 -> AvatarDto.Color.COLOR_1
        Avatar.Color.COLOR_2 -> AvatarDto.Color.COLOR_2
        Avatar.Color.COLOR_3 -> AvatarDto.Color.COLOR_3
        Avatar.Color.COLOR_4 -> AvatarDto.Color.COLOR_4
        Avatar.Color.COLOR_5 -> AvatarDto.Color.COLOR_5
        else -> AvatarDto.Color.DEFAULT
    }
    return SignoAvatarDto(id, label, deviceType, icon, color)
}

/**
 * The phone DTO is built by the notification mapper nested in the repository's rule mapper, from
 * the entity's id, prefix and number.
 */
private fun List<com.tordavan.epsmobile.database.model.PhoneNumberEntity>.toPhoneDtos(repository: SignoRulesRepositoryImpl) =
    map { repository.ruleMapper.notificationMapper.toPhoneNumberDto(it.id, it.prefix, it.number) }

private fun List<com.tordavan.epsmobile.database.model.EmailEntity>.toEmailDtos() =
    map { EmailDto(it.id, it.value) }

/**
 * Only smartphone ids are sent, so the request carries no names.
 */
private fun List<com.tordavan.epsmobile.database.model.SmartphoneEntity>.toSmartphoneIds() =
    map { it.id }

/**
 * This when is used as an expression with no else, so it must cover every key. A key added to
 * NotificationParam.Key needs a branch here before the code compiles.
 */
private fun NotificationParam.toNotificationParamDto() = NotificationParamDto(
    code = when (key) {
        NotificationParam.Key.DURATION -> NotificationParamDto.Key.DURATION
        NotificationParam.Key.THRESHOLD -> NotificationParamDto.Key.THRESHOLD
        NotificationParam.Key.DAY -> NotificationParamDto.Key.DAY
        NotificationParam.Key.BEGIN_HOUR -> NotificationParamDto.Key.BEGIN_HOUR
        NotificationParam.Key.END_HOUR -> NotificationParamDto.Key.END_HOUR
        NotificationParam.Key.CANAL -> NotificationParamDto.Key.CANAL
    },
    value = value
)
