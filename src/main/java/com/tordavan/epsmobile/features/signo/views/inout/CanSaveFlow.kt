/*
 * Emits whether the save action is possible by checking if the latest values of the given flows
 * differ from the view model's current rule. Each time any flow emits, the values are matched to
 * rule fields by their position, and any single mismatch counts as a change.
 */
package com.tordavan.epsmobile.features.signo.views.inout

import androidx.activity.v_2
import com.tordavan.epsmobile.core.network.model.signo.common.SignoPeriodDto
import com.tordavan.epsmobile.features.avatar.data.entities.Avatar
import com.google.android.gms.internal.measurement.w0_2
import app.theme.DateUtils2 as DateUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import app.mapper.toModel

class CanSaveFlow(
    private val flows: Array<Flow<Any?>>,
    private val model: SignoRuleInOutEditViewModel
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        combine(*flows) {
            it.isRuleChanged()
        }.collect(collector)
    }

    private fun Array<Any?>.isRuleChanged(): Boolean {
        // With no current rule loaded, every combination counts as changed, so the flow emits
        // true.
        val rule = model.currentRule.value ?: return true
        // The flows array must keep this index order: 0 avatar, 1 entry detection, 2 exit
        // detection, 3 period day, 4 start time, 5 end time, 6 phones, 7 emails, 8 smartphones. A
        // value of the wrong type casts to null before the comparison.
        return when {
            get(0) as? Avatar != rule.avatar -> true
            get(1) as? Boolean != rule.entryDetectionEnabled -> true
            get(2) as? Boolean != rule.exitDetectionEnabled -> true
            get(3) as? SignoPeriodDto != rule.periodDay -> true
            // The rule stores times as strings, such as "08:30", so they are parsed with the HH:mm
            // pattern before being compared with the emitted value.
            !get(4).isSameTime(rule.periodStartTime) -> true
            !get(5).isSameTime(rule.periodEndTime) -> true
            get(6) as? List<*> != rule.phoneNumbers?.map { it.toModel() } -> true
            get(7) as? List<*> != rule.emails?.map { w0_2.p(it) } -> true
            get(8) as? Set<*> != rule.smartphones?.map {
                v_2.N(it, model.appVersion)
            }?.toSet() -> true

            else -> false
        }
    }

    // A missing time always counts as changed
    private fun Any?.isSameTime(time: String?): Boolean {
        if (time == null) return false
        return this == DateUtils.parseDate("HH:mm", time)
    }
}
