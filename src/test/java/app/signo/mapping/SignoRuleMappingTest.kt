/*
 * Feeds server DTOs for notification rules through SignoRuleMapper and checks the mapped rules
 * field by field. One case covers an entry/exit rule: the avatar type and label chosen from the
 * device, the detection flags, the default period and the contacts. The other maps a whole list.
 * There, absent kinds become empty lists, temperature rules get their own default period and limit
 * id, and IP link statuses become booleans.
 */
package app.signo.mapping

import app.phone.PhoneMapper
import application.TestApplication
import com.tordavan.epsmobile.core.network.model.DeviceTypeDto
import com.tordavan.epsmobile.core.network.model.PhoneNumberDto
import com.tordavan.epsmobile.core.network.model.signo.SignoListResponseDto
import com.tordavan.epsmobile.core.network.model.signo.common.NotificationStatusDto
import com.tordavan.epsmobile.core.network.model.signo.common.SignoPeriodDto
import com.tordavan.epsmobile.core.network.model.signo.common.SmartphoneDto
import com.tordavan.epsmobile.core.network.model.signo.rules.InOutRuleResponseDto
import com.tordavan.epsmobile.core.network.model.signo.rules.IpLinkRuleResponseDto
import com.tordavan.epsmobile.core.network.model.signo.rules.NotificationDto
import com.tordavan.epsmobile.core.network.model.signo.rules.SignoAvatarDto
import com.tordavan.epsmobile.core.network.model.signo.rules.SignoInOutRuleDto
import com.tordavan.epsmobile.core.network.model.signo.rules.TemperatureLimitDto
import com.tordavan.epsmobile.core.network.model.signo.rules.TemperatureRuleResponseDto
import com.tordavan.epsmobile.database.model.SmartphoneEntity
import com.tordavan.epsmobile.features.common.data.model.DeviceType
import com.tordavan.epsmobile.features.signo.data.model.entities.TemperatureLimit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The notification rules as the server lists them, turned into the rules the list screen and the
 * edit screens show: who an entry/exit rule watches, its defaults, its contacts, and the statuses
 * and limits of the other kinds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class SignoRuleMappingTest {

    /**
     * The mapper is built with real collaborator mappers, not fakes.
     */
    private val mapper = SignoRuleMapper(TemperatureDeviceMapper(), PhoneMapper())

    /**
     * Only the avatar varies between cases. The rest has entry on, exit null, one phone without a
     * prefix, no e-mails, one smartphone and no period, so each default shows in the result.
     */
    private fun inOutRule(device: SignoAvatarDto?) = InOutRuleResponseDto(
        id = 12,
        device = device,
        entryRule = SignoInOutRuleDto("12", true),
        exitRule = null,
        notifications = NotificationDto(
            phone = listOf(PhoneNumberDto(number = "612345678", prefix = null)),
            email = null,
            appareilsMobiles = listOf(SmartphoneDto("a1", "Pixel")),
        ),
        periodDays = null,
        periodStartTime = null,
        periodEndTime = null,
    )

    @Test
    fun anEntryExitRuleGetsItsDefaultsContactsAndAKeyboardUserLabel() {
        val rule = mapper.toInOutRule(inOutRule(SignoAvatarDto(3, null, DeviceTypeDto.KEYBOARD, null, null)))

        assertEquals(DeviceType.KEYBOARD, rule.avatar!!.type)
        // With a null name, a keyboard device is labelled "User code" followed by its id, here 3.
        assertEquals("User code 3", rule.avatar!!.displayLabel)
        assertTrue(rule.entryDetectionEnabled)
        assertFalse(rule.exitDetectionEnabled)
        // A rule with no period fields maps to every day, from 00:00 to 23:59.
        assertEquals(SignoPeriodDto.ALL_DAYS, rule.periodDay)
        assertEquals("00:00" to "23:59", rule.periodStartTime to rule.periodEndTime)
        // The null prefix comes out as "+33", and the null e-mail list as an empty list.
        assertEquals("+33" to "612345678", rule.phoneNumbers.single().let { it.prefix to it.number })
        assertTrue(rule.emails.isEmpty())
        assertEquals(listOf(SmartphoneEntity("a1", "Pixel")), rule.smartphones)

        // Id 0 with an empty name gets the "Master code" label, so an empty name counts as no
        // name.
        val master = mapper.toInOutRule(inOutRule(SignoAvatarDto(0, "", DeviceTypeDto.KEYBOARD, null, null)))
        assertEquals("Master code", master.avatar!!.displayLabel)
        val named = mapper.toInOutRule(inOutRule(SignoAvatarDto(4, "Front door", null, null, null)))
        // A null device type maps to UNKNOWN, and a given name is shown as it stands.
        assertEquals(DeviceType.UNKNOWN, named.avatar!!.type)
        assertEquals("Front door", named.avatar!!.displayLabel)
    }

    @Test
    fun theServerListKeepsEachKindWithItsStatusesAndLimits() {
        // Only the temperature, IP link and enrolled mobile lists are filled; every other kind is
        // null.
        val list = mapper.toSignoData(
            SignoListResponseDto(
                inOutNotifications = null,
                temperatureNotifications = listOf(
                    TemperatureRuleResponseDto(
                        id = 5,
                        phones = null,
                        mails = null,
                        appareilsMobiles = null,
                        lowRule = TemperatureLimitDto(id = null, active = true, limit = "4"),
                        highRule = null,
                        devices = null,
                    ),
                ),
                waterNotifications = null,
                ipLiaisonNotifications = listOf(
                    IpLinkRuleResponseDto(1, null, null, null, NotificationStatusDto.ACTIVE),
                    IpLinkRuleResponseDto(2, null, null, null, NotificationStatusDto.INACTIVE),
                ),
                shutterLiaisonNotifications = null,
                defectNotifications = null,
                securityNotifications = null,
                mobilesEnroles = listOf(SmartphoneDto("a1", "Pixel")),
            ),
        )

        // Null kinds become empty lists rather than null.
        assertTrue(list.inOutRules.isEmpty())
        assertTrue(list.waterRules.isEmpty())
        val temperature = list.temperatureRules.single()
        // Temperature rules default to 00:00 to 18:00, not the all-day span of entry/exit rules.
        assertEquals("00:00" to "18:00", temperature.periodStartTime to temperature.periodEndTime)
        // A limit with a null id is given "-1" as its id, and the missing high rule stays null.
        assertEquals(TemperatureLimit("-1", true, "4"), temperature.lowRule)
        assertNull(temperature.highRule)
        // Statuses become booleans in server order: ACTIVE to true, INACTIVE to false.
        assertEquals(listOf(true, false), list.ipLinkRules.map { it.isActive })
        assertEquals(listOf(SmartphoneEntity("a1", "Pixel")), list.smartphones)
    }
}
