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
import com.tordavan.epsmobile.features.avatar.data.entities.AvatarEntityMapper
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
 * Maps signo network DTOs to domain rule entities. Missing lists collapse to empty lists and
 * missing flags to false, so callers never receive null collections.
 */
class SignoRuleMapper(
    private val temperatureDeviceMapper: TemperatureDeviceMapper,
    private val notificationMapper: PhoneMapper
) {
    /**
     * A missing entry or exit rule counts as deactivated. A missing period defaults to all days,
     * from 00:00 to 23:59.
     */
    fun toInOutRule(dto: InOutRuleResponseDto) = dto.run {
        // The device type is matched by enum name, and a null type becomes UNKNOWN.
        // DeviceType.valueOf throws IllegalArgumentException when DeviceType has no constant with
        // the DTO's name.
        InOutRule(
            id = id,
            avatarRule = device?.let { device ->
                Avatar(
                    id = device.id,
                    label = device.label.orEmpty(),
                    type = device.type?.let { type -> DeviceType.valueOf(type.name) }
                        ?: DeviceType.UNKNOWN,
                    icon = AvatarEntityMapper.toEntityIcon(device.idAvatar),
                    color = AvatarEntityMapper.toEntityColor(device.idAvatarColor),
                    // Unnamed devices get a label derived from their type and id
                    displayLabel = device.label?.takeIf { it.isNotEmpty() }
                        ?: when {
                            // This branch must stay before the generic KEYBOARD branch. Otherwise
                            // the keyboard with id 0 would be labelled as a numbered user code
                            // instead of the master code.
                            device.type == DeviceTypeDto.KEYBOARD && device.id == 0L -> {
                                getString(R.string.keyboard_codes_type_master)
                            }

                            device.type == DeviceTypeDto.KEYBOARD -> {
                                // The device id is inserted into the string's format placeholder.
                                String.format(getString(R.string.keyboard_codes_type_user_numbered), device.id)
                            }

                            else -> {
                                // Every non-keyboard device lands here, including devices whose
                                // type is null.
                                String.format(getString(R.string.remote_control_reference), device.id)
                            }
                        }
                )
            },
            entryRuleActivated = entryRule?.active ?: false,
            exitRuleActivated = exitRule?.active ?: false,
            phones = notificationMapper.toPhoneNumberEntities(notifications?.phone),
            emails = notificationMapper.toEmailEntities(notifications?.email),
            smartphones = notificationMapper.toSmartphoneEntities(notifications?.appareilsMobiles),
            period = periodDays ?: SignoPeriodDto.ALL_DAYS,
            beginHour = periodStartTime ?: "00:00",
            endHour = periodEndTime ?: "23:59"
        )
    }

    /**
     * The rule is activated only when the status is exactly ACTIVE. A null or any other status
     * maps to false.
     */
    fun toIpLinkRule(ipLinkRuleDto: IpLinkRuleResponseDto) = ipLinkRuleDto.run {
        IpLinkRule(
            id = id,
            activated = notificationStatus == NotificationStatusDto.ACTIVE,
            phoneNumbers = notificationMapper.toPhoneNumberEntities(ipLinkRuleDto.phones),
            emails = notificationMapper.toEmailEntities(ipLinkRuleDto.mails),
            smartphones = notificationMapper.toSmartphoneEntities(appareilsMobiles)
        )
    }

    /**
     * Uses the same activation rule as IP link rules, and also carries notification parameters,
     * which become empty when absent.
     */
    fun toShutterLinkRule(shutterLinkRuleDto: ShutterLinkRuleResponseDto) = shutterLinkRuleDto.run {
        ShutterLinkRule(
            id = id,
            activated = notificationStatus == NotificationStatusDto.ACTIVE,
            phones = notificationMapper.toPhoneNumberEntities(shutterLinkRuleDto.phones),
            emails = notificationMapper.toEmailEntities(shutterLinkRuleDto.mails),
            smartphones = notificationMapper.toSmartphoneEntities(appareilsMobiles),
            notificationParams = toNotificationParams(notificationParameters)
        )
    }

    fun toTechnicalDefectRule(technicalDefectRuleDto: TechnicalDefectRuleResponseDto) = technicalDefectRuleDto.run {
        TechnicalDefectRule(
            id = id,
            isActive = isActive,
            phones = notificationMapper.toPhoneNumberEntities(technicalDefectRuleDto.phones),
            emails = notificationMapper.toEmailEntities(technicalDefectRuleDto.mails),
            smartphones = notificationMapper.toSmartphoneEntities(appareilsMobiles)
        )

    }

    /**
     * The default end hour here is 18:00, not the 23:59 used for in/out rules.
     */
    fun toTemperatureRule(dto: TemperatureRuleResponseDto) = dto.run {
        TemperatureRule(
            id = id,
            periodDays = dto.periodDays ?: SignoPeriodDto.ALL_DAYS,
            beginHour = dto.periodStartTime ?: "00:00",
            endHour = dto.periodEndTime ?: "18:00",
            phones = notificationMapper.toPhoneNumberEntities(dto.phones),
            emails = notificationMapper.toEmailEntities(dto.mails),
            smartphones = notificationMapper.toSmartphoneEntities(dto.appareilsMobiles),
            lowRule = dto.lowRule?.run {
                // An absent low or high limit stays null. A present limit with no id gets "-1",
                // and one with no value gets an empty string.
                TemperatureLimit(id ?: "-1", limit ?: "", active)
            },
            highRule = dto.highRule?.run {
                TemperatureLimit(id ?: "-1", limit ?: "", active)
            },
            devices = temperatureDeviceMapper.toTemperatureDevices(dto.devices)
        )

    }

    /**
     * Each absent rule list becomes an empty list, and the order of present lists is kept.
     * SignoList therefore never holds null lists.
     */
    fun toSignoData(dto: SignoListResponseDto): SignoList {
        return SignoList(
            inOutRules = dto.inOutRules?.map { toInOutRule(it) } ?: listOf(),
            temperatureRules = dto.temperatureRules?.map { toTemperatureRule(it) } ?: listOf(),
            waterRules = dto.waterRules?.map { toWaterRule(it) } ?: listOf(),
            ipLinkRules = dto.ipLinkRules?.map { toIpLinkRule(it) } ?: listOf(),
            shutterLinkRules = dto.shutterLinkRules?.map { toShutterLinkRule(it) } ?: listOf(),
            technicalDefectRules = dto.technicalDefectRules?.map { toTechnicalDefectRule(it) }
                ?: listOf(),
            securityAlertRules = dto.securityAlertRules?.map { toSecurityAlertRule(it) }
                ?: listOf(),
            smartphones = dto.smartphones?.map { toSmartphoneEntity(it) } ?: listOf()
        )
    }

    /**
     * Water rules carry no period fields. The notification type is passed through unchanged.
     */
    fun toWaterRule(dto: WaterRuleResponseDto) =
        WaterRule(
            id = dto.waterRuleId,
            notificationParams = toNotificationParams(dto.notificationParams),
            phones = notificationMapper.toPhoneNumberEntities(dto.phones),
            emails = notificationMapper.toEmailEntities(dto.mails),
            smartphones = notificationMapper.toSmartphoneEntities(dto.mobileDevices),
            notificationType = dto.waterNotificationType
        )

    /**
     * These mappers use no injected mapper, so they can be called without an instance.
     */
    companion object {
        fun toSecurityAlertRule(dto: SecurityAlertRuleResponseDto) =
            SecurityAlertRuleEntity(
                id = dto.id,
                isActive = dto.isActive,
                smartphones = dto.appareilsMobiles?.map(::toSmartphoneEntity) ?: listOf()
            )

        // The when has no else branch, so it must cover every NotificationParamDto.Key, and a new
        // key needs a branch here. Null params give an empty list.
        fun toNotificationParams(params: Collection<NotificationParamDto>?) =
            params?.map {
                NotificationParam(
                    key = when (it.key) {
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

        // Only the id and the name are carried into the entity.
        private fun toSmartphoneEntity(it: SmartphoneDto) = SmartphoneEntity(it.id, it.name)

    }
}
