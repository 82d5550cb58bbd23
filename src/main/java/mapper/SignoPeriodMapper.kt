package mapper

import com.tordavan.epsmobile.core.network.model.signo.common.SignoPeriodDto
import com.tordavan.epsmobile.core.network.model.signo.common.SignoWaterPeriodNotifParamDto
import com.tordavan.epsmobile.features.signo.data.model.entities.WaterRule
import com.tordavan.epsmobile.features.signo.data.model.entities.common.NotificationParam
import com.tordavan.epsmobile.features.signo.data.model.entities.common.findValue

/**
 * The days a water rule covers: its DAY parameter, a water period name matched ignoring case.
 */
object SignoPeriodMapper {
    fun map(rule: WaterRule?): SignoPeriodDto? =
        rule?.notificationParams.findValue(NotificationParam.Key.DAY)
            ?.let { day -> SignoWaterPeriodNotifParamDto.values().firstOrNull { it.name.equals(day, true) } }
            ?.toSignoPeriod()
}
