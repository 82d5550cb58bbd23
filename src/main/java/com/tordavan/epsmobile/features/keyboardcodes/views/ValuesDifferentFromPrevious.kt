/*
 * Reports whether the edited values differ from the view model's stored code. Under a constraint
 * only the code counts; otherwise any change in user name, code or avatar counts.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import com.tordavan.epsmobile.features.avatarbottomsheet.model.Avatar

internal class ValuesDifferentFromPrevious(private val model: KeyboardCodeEditViewModel):
suspend (String?, String?, Avatar?) -> Boolean {
    override suspend fun invoke(userName: String?, code: String?, avatar: Avatar?): Boolean =
        if (model.isUnderConstraint) code != model.keyboardCode?.code
        else userName != model.keyboardCode?.userName ||
                code != model.keyboardCode?.code ||
                avatar != model.keyboardCode?.avatar
}
