/*
 * Returns the avatar list unchanged, and clears the view model's selected avatar when that avatar
 * is no longer in the list, so the selection stays within the available avatars.
 */
package com.tordavan.epsmobile.features.signo.views.inout

import com.tordavan.epsmobile.features.avatar.data.entities.Avatar

internal class AvailableUsersFilter(private val viewModel: SignoRuleInOutEditViewModel) : Function1<List<Avatar>, List<Avatar>> {
    override fun invoke(avatarList: List<Avatar>): List<Avatar> {
        // drop the selection when the selected avatar is no longer available
        val selectedAvatar = viewModel.selectedAvatar.getValue()
        // Membership uses Avatar equality; a null selection is left alone.
        if (selectedAvatar != null && !avatarList.contains(selectedAvatar)) {
            viewModel.selectedAvatar.setValue(null)
        }
        return avatarList
    }
}
