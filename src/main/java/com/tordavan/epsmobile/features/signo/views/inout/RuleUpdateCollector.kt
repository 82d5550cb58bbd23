/*
 * Copies each emitted InOutRule into the view model's edit state. That state covers the avatar,
 * the entry and exit flags, the period day, and start and end times parsed from "HH:mm" text. It
 * also takes the phone, email and smartphone lists converted to model types. Every emit overwrites
 * all these fields, so the newest rule replaces any earlier values.
 */
package com.tordavan.epsmobile.features.signo.views.inout

import com.tordavan.epsmobile.features.signo.data.model.entities.InOutRule
import com.google.android.gms.internal.measurement.w0_2
import androidx.activity.v_2
import app.mapper.toModel
import app.theme.DateUtils2 as DateUtils
import kotlinx.coroutines.flow.FlowCollector

internal class RuleUpdateCollector(
    private val viewModel: SignoRuleInOutEditViewModel
) : FlowCollector<InOutRule> {
    override suspend fun emit(value: InOutRule) {
        val rule = value
        viewModel.selectedAvatar.value = rule.avatar
        viewModel.entryDetectionEnabled.value = rule.entryDetectionEnabled
        viewModel.exitDetectionEnabled.value = rule.exitDetectionEnabled
        viewModel.selectedPeriod.value = rule.periodDay
        viewModel.startTime.value = DateUtils.parseDate("HH:mm", rule.periodStartTime)
        viewModel.endTime.value = DateUtils.parseDate("HH:mm", rule.periodEndTime)
        viewModel.phoneNumbers.value = rule.phoneNumbers.map { it.toModel() }
        viewModel.emails.value = rule.emails.map { w0_2.p(it) }
        // The result is a Set, so equal smartphones collapse to one entry; each conversion also
        // receives the view model's appVersion.
        viewModel.selectedSmartphones.value = rule.smartphones.map { v_2.N(it, viewModel.appVersion) }.toSet()
    }
}
