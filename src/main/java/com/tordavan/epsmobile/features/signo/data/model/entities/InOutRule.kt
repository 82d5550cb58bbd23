/*
 * Data class for a SignoRule that watches entry and exit detection, carrying an optional avatar,
 * contact lists and an active period of day, start and end time. Its secondary constructor fixes
 * the type to IN_OUT, and the companion helper rebuilds a rule with only the avatar swapped.
 */
package com.tordavan.epsmobile.features.signo.data.model.entities

import com.tordavan.epsmobile.core.network.model.signo.common.SignoPeriodDto
import com.tordavan.epsmobile.database.model.EmailEntity
import com.tordavan.epsmobile.database.model.PhoneNumberEntity
import com.tordavan.epsmobile.database.model.SmartphoneEntity
import com.tordavan.epsmobile.features.avatar.data.entities.Avatar

/**
 * The primary constructor accepts any type value, so a rule built through it is not guaranteed to
 * be IN_OUT.
 */
data class InOutRule(
    override val id : Long,
    val avatar: Avatar?,
    val entryDetectionEnabled : Boolean,
    val exitDetectionEnabled : Boolean,
    val phoneNumbers : List<PhoneNumberEntity>,
    val emails : List<EmailEntity>,
    val smartphones : List<SmartphoneEntity>,
    val periodDay : SignoPeriodDto,
    val periodStartTime : String,
    val periodEndTime : String,
    override val type: SignoRule.Type
) : SignoRule {

    /**
     * Takes every field except type and delegates with SignoRule.Type.IN_OUT.
     */
    constructor(
        id : Long,
        avatar: Avatar?,
        entryDetectionEnabled: Boolean,
        exitDetectionEnabled: Boolean,
        phoneNumbers : List<PhoneNumberEntity>,
        emails : List<EmailEntity>,
        smartphones : List<SmartphoneEntity>,
        periodDay : SignoPeriodDto,
        periodStartTime : String,
        periodEndTime : String
    ) : this(
        id, avatar, entryDetectionEnabled, exitDetectionEnabled,
        phoneNumbers, emails, smartphones, periodDay, periodStartTime, periodEndTime,
        SignoRule.Type.IN_OUT
    )

    companion object {
        // @JvmStatic exposes withAvatar as a static method to Java callers. It carries over
        // rule.type rather than forcing IN_OUT, so the result equals copy(avatar = avatar).
        @JvmStatic
        fun withAvatar (rule: InOutRule, avatar: Avatar?) = InOutRule(
            id = rule.id,
            avatar = avatar,
            entryDetectionEnabled = rule.entryDetectionEnabled,
            exitDetectionEnabled = rule.exitDetectionEnabled,
            phoneNumbers = rule.phoneNumbers,
            emails = rule.emails,
            smartphones = rule.smartphones,
            periodDay = rule.periodDay,
            periodStartTime = rule.periodStartTime,
            periodEndTime = rule.periodEndTime,
            type = rule.type
        )
    }
}
