/*
 * Converts the signo rule DTOs from the network layer into the app's rule entities and gathers
 * them into one SignoList. toSignoData maps each nullable rule list in the response through the
 * matching per-rule converter. Phone, email and smartphone recipients go through the injected
 * PhoneMapper, and temperature devices through TemperatureDeviceMapper. Security-alert rules,
 * notification parameters and enrolled smartphones use companion functions instead. Missing
 * optional fields get fixed defaults rather than staying null.
 */
package app.signo.mapping

import app.phone.PhoneMapper
import com.tordavan.epsmobile.core.network.model.DeviceTypeDto
import com.tordavan.epsmobile.core.network.model.signo.SignoListResponseDto
import com.tordavan.epsmobile.core.network.model.signo.common.NotificationParamDto
import com.tordavan.epsmobile.core.network.model.signo.common.NotificationStatusDto
import com.tordavan.epsmobile.core.network.model.signo.common.SignoPeriodDto
import com.tordavan.epsmobile.core.network.model.signo.common.SmartphoneDto
import com.tordavan.epsmobile.core.network.model.signo.rules.InOutRuleResponseDto
import com.tordavan.epsmobile.core.network.model.signo.rules.IpLinkRuleResponseDto
import com.tordavan.epsmobile.core.network.model.signo.rules.SecurityAlertRuleResponseDto
import com.tordavan.epsmobile.core.network.model.signo.rules.ShutterLinkRuleResponseDto
import com.tordavan.epsmobile.core.network.model.signo.rules.TechnicalDefectRuleResponseDto
import com.tordavan.epsmobile.core.network.model.signo.rules.TemperatureRuleResponseDto
import com.tordavan.epsmobile.core.network.model.signo.rules.WaterRuleResponseDto
import com.tordavan.epsmobile.database.model.SmartphoneEntity
import com.tordavan.epsmobile.features.avatar.data.entities.Avatar
import com.tordavan.epsmobile.features.avatar.data.entities.toEntityColor
import com.tordavan.epsmobile.features.avatar.data.entities.toEntityIcon
import com.tordavan.epsmobile.features.common.data.model.DeviceType
import com.tordavan.epsmobile.features.signo.data.SignoList
import com.tordavan.epsmobile.features.signo.data.model.entities.InOutRule
import com.tordavan.epsmobile.features.signo.data.model.entities.IpLinkRule
import com.tordavan.epsmobile.features.signo.data.model.entities.SecurityAlertRuleEntity
import com.tordavan.epsmobile.features.signo.data.model.entities.ShutterLinkRule
import com.tordavan.epsmobile.features.signo.data.model.entities.TechnicalDefectRule
import com.tordavan.epsmobile.features.signo.data.model.entities.TemperatureLimit
import com.tordavan.epsmobile.features.signo.data.model.entities.TemperatureRule
import com.tordavan.epsmobile.features.signo.data.model.entities.WaterRule
import com.tordavan.epsmobile.features.signo.data.model.entities.common.NotificationParam
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.getString

/**
 * Holds no state besides its two mappers, so one instance can convert any number of responses in
 * any order.
 */
class SignoRuleMapper(
    private val temperatureDeviceMapper: TemperatureDeviceMapper,
    val notificationMapper: PhoneMapper
) {
    fun toInOutRule(dto: InOutRuleResponseDto) = dto.run {
        // Device type is matched to DeviceType by constant name, and valueOf throws for a name
        // DeviceType lacks, while a null type becomes UNKNOWN. A rule without a period covers all
        // days from 00:00 to 23:59.
        InOutRule(
            id = id,
            avatar = device?.let { device ->
                Avatar(
                    id = device.id,
                    label = device.label.orEmpty(),
                    type = device.type?.let { type -> DeviceType.valueOf(type.name) }
                        ?: DeviceType.UNKNOWN,
                    icon = device.idAvatar.toEntityIcon(),
                    color = device.idAvatarColor.toEntityColor(),
                    // Unnamed devices get a label derived from their type and id
                    displayLabel = device.label?.takeIf { it.isNotEmpty() }
                        ?: when {
                            // A keyboard with id 0 gets the fixed master-code label; this case
                            // comes first so that it is not given a numbered label.
                            device.type == DeviceTypeDto.KEYBOARD && device.id == 0L -> {
                                getString(R.string.keyboard_codes_type_master)
                            }

                            device.type == DeviceTypeDto.KEYBOARD -> {
                                // Other keyboards get their id formatted into the numbered-user
                                // string, e.g. an unnamed KEYBOARD with id 3 yields that string
                                // with 3 filled in.
                                String.format(getString(R.string.keyboard_codes_type_user_numbered), device.id)
                            }

                            else -> {
                                // Any other device type, or a device whose type is null, falls
                                // back to the remote-control reference string with its id.
                                String.format(getString(R.string.remote_control_reference), device.id)
                            }
                        }
                )
            },
            entryDetectionEnabled = entryRule?.active ?: false,
            exitDetectionEnabled = exitRule?.active ?: false,
            phoneNumbers = notificationMapper.toPhoneNumberEntities(notifications?.phone),
            emails = notificationMapper.toEmailEntities(notifications?.email),
            smartphones = notificationMapper.toSmartphoneEntities(notifications?.appareilsMobiles),
            periodDay = periodDays ?: SignoPeriodDto.ALL_DAYS,
            periodStartTime = periodStartTime ?: "00:00",
            periodEndTime = periodEndTime ?: "23:59"
        )
    }

    /**
     * The rule is active only when the status equals ACTIVE, so any other or null status gives an
     * inactive rule; no notification parameters are carried over.
     */
    fun toIpLinkRule(ipLinkRuleDto: IpLinkRuleResponseDto) = ipLinkRuleDto.run {
        IpLinkRule(
            id = id,
            isActive = notificationStatus == NotificationStatusDto.ACTIVE,
            phoneNumbers = notificationMapper.toPhoneNumberEntities(ipLinkRuleDto.phones),
            emails = notificationMapper.toEmailEntities(ipLinkRuleDto.mails),
            smartphones = notificationMapper.toSmartphoneEntities(appareilsMobiles)
        )
    }

    /**
     * The DTO id is converted with toLong for the entity, and notification parameters pass through
     * the companion's toNotificationParams.
     */
    fun toShutterLinkRule(shutterLinkRuleDto: ShutterLinkRuleResponseDto) = shutterLinkRuleDto.run {
        ShutterLinkRule(
            id = id.toLong(),
            isActive = notificationStatus == NotificationStatusDto.ACTIVE,
            phoneNumbers = notificationMapper.toPhoneNumberEntities(shutterLinkRuleDto.phones),
            emails = notificationMapper.toEmailEntities(shutterLinkRuleDto.mails),
            smartphones = notificationMapper.toSmartphoneEntities(appareilsMobiles),
            notificationParams = toNotificationParams(notificationParameters)
        )
    }

    /**
     * Takes isActive straight from the DTO instead of comparing a status as the link rules do.
     */
    fun toTechnicalDefectRule(technicalDefectRuleDto: TechnicalDefectRuleResponseDto) = technicalDefectRuleDto.run {
        TechnicalDefectRule(
            id = id,
            isActive = isActive,
            phoneNumbers = notificationMapper.toPhoneNumberEntities(technicalDefectRuleDto.phones),
            emails = notificationMapper.toEmailEntities(technicalDefectRuleDto.mails),
            smartphones = notificationMapper.toSmartphoneEntities(appareilsMobiles)
        )

    }

    /**
     * A missing end time becomes 18:00 here, not 23:59 as for in/out rules; a null device list
     * yields an empty one through TemperatureDeviceMapper.
     */
    fun toTemperatureRule(dto: TemperatureRuleResponseDto) = dto.run {
        TemperatureRule(
            id = id,
            periodDay = dto.periodDays ?: SignoPeriodDto.ALL_DAYS,
            periodStartTime = dto.periodStartTime ?: "00:00",
            periodEndTime = dto.periodEndTime ?: "18:00",
            phoneNumbers = notificationMapper.toPhoneNumberEntities(dto.phones),
            emails = notificationMapper.toEmailEntities(dto.mails),
            smartphones = notificationMapper.toSmartphoneEntities(dto.appareilsMobiles),
            lowRule = dto.lowRule?.run {
                // A missing limit id becomes "-1" and a missing limit value an empty string; the
                // high limit below uses the same defaults.
                TemperatureLimit(id = id ?: "-1", limit = limit ?: "", isEnabled = active)
            },
            highRule = dto.highRule?.run {
                TemperatureLimit(id = id ?: "-1", limit = limit ?: "", isEnabled = active)
            },
            devices = temperatureDeviceMapper.toTemperatureDevices(dto.devices)
        )

    }

    /**
     * Each rule family is mapped on its own, so a null list gives an empty one; e.g. a response
     * holding only inOutNotifications yields seven empty lists beside the in/out rules.
     */
    fun toSignoData(dto: SignoListResponseDto): SignoList {
        return SignoList(
            inOutRules = dto.inOutNotifications?.map { toInOutRule(it) } ?: listOf(),
            temperatureRules = dto.temperatureNotifications?.map { toTemperatureRule(it) } ?: listOf(),
            waterRules = dto.waterNotifications?.map { toWaterRule(it) } ?: listOf(),
            ipLinkRules = dto.ipLiaisonNotifications?.map { toIpLinkRule(it) } ?: listOf(),
            shutterLinkRules = dto.shutterLiaisonNotifications?.map { toShutterLinkRule(it) } ?: listOf(),
            technicalDefectRules = dto.defectNotifications?.map { toTechnicalDefectRule(it) }
                ?: listOf(),
            securityAlertRules = dto.securityNotifications?.map { toSecurityAlertRule(it) }
                ?: listOf(),
            smartphones = dto.mobilesEnroles?.map { toSmartphoneEntity(it) } ?: listOf()
        )
    }

    /**
     * Declared without run, so every field is read through dto; waterType is copied unchanged.
     */
    fun toWaterRule(dto: WaterRuleResponseDto) =
        WaterRule(
            id = dto.id,
            notificationParams = toNotificationParams(dto.notificationParams),
            phoneNumbers = notificationMapper.toPhoneNumberEntities(dto.phones),
            emails = notificationMapper.toEmailEntities(dto.mails),
            smartphones = notificationMapper.toSmartphoneEntities(dto.appareilsMobiles),
            waterType = dto.typeWaterNotification
        )

    /**
     * These functions use no injected mapper.
     */
    companion object {
        // Only smartphones are mapped for security alerts, through the private toSmartphoneEntity
        // rather than PhoneMapper; a null list gives an empty one.
        fun toSecurityAlertRule(dto: SecurityAlertRuleResponseDto) =
            SecurityAlertRuleEntity(
                id = dto.id,
                isActive = dto.isActive,
                smartphones = dto.appareilsMobiles?.map(::toSmartphoneEntity) ?: listOf()
            )

        // Shared by shutter-link and water rules, and a null collection yields an empty list. The
        // when has no else branch, so every NotificationParamDto.Key needs a matching case before
        // this compiles.
        fun toNotificationParams(params: Collection<NotificationParamDto>?) =
            params?.map {
                NotificationParam(
                    key = when (it.code) {
                        NotificationParamDto.Key.DURATION -> NotificationParam.Key.DURATION
                        NotificationParamDto.Key.THRESHOLD -> NotificationParam.Key.THRESHOLD
                        NotificationParamDto.Key.DAY -> NotificationParam.Key.DAY
                        NotificationParamDto.Key.BEGIN_HOUR -> NotificationParam.Key.BEGIN_HOUR
                        NotificationParamDto.Key.END_HOUR -> NotificationParam.Key.END_HOUR
                        NotificationParamDto.Key.CANAL -> NotificationParam.Key.CANAL
                    },
                    value = it.value
                )
            } ?: listOf()

        // Builds a SmartphoneEntity positionally from identifiantAppareil and libelleUtilisateur,
        // for enrolled smartphones and security-alert recipients.
        private fun toSmartphoneEntity(it: SmartphoneDto) = SmartphoneEntity(it.identifiantAppareil, it.libelleUtilisateur)

    }
}
