/*
 * Turns each action emitted by the keyboard code list view model into navigation or UI work on the
 * list fragment, and keeps no state of its own. Request actions send the user to a biometric
 * confirmation screen. Each one passes a bundle with the code or code type, plus the request key
 * under which that screen's outcome is tied back. Go actions navigate straight to the detail,
 * creation or delete-success screens. GoToDeviceSecurity and RequestAlarmDisable send the user
 * through an intermediate screen while carrying the pending action along. RefreshCodes reloads the
 * list and re-emits that pending action through the view model's emitIfDeviceSecure.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.tordavan.epsmobile.features.common.views.EpsActivity
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCodeType
import com.tordavan.epsmobile.features.security.DeviceSecurityRequirementsActivity
import com.tordavan.protection24.R
import app.hilt.ActionToCodeCreate
import app.hilt.ActionToCodeDetail

/**
 * Reads the nav controller, strings, activity, adapter and view model from the fragment.
 * Fragment.getString needs an attached fragment and throws otherwise, so handle should only run
 * while the fragment is attached to its activity and navigation host.
 */
internal class KeyboardCodeActionHandler(
    private val fragment: KeyboardCodeListFragment,
) {
    fun handle(action: KeyboardCodeListViewModel.Action) {
        when (action) {
            is KeyboardCodeListViewModel.Action.RequestGoToDetails -> {
                // The biometric screen receives the code under CODE_DETAIL_ARG and the key
                // CODE_DETAIL_REQUEST_KEY. The key identifies which request a confirmation belongs
                // to.
                fragment.findNavController().navigate(
                    ActionConfirmWithBiometry(
                        backstackEntryArgs = bundleOf(
                            "CODE_DETAIL_ARG" to action.code
                        ),
                        title = fragment.getString(R.string.keyboard_codes_biometry_display_code_title),
                        subtitle = fragment.getString(
                            when (action.code.codeType) {
                                // MASTER and UNDER_CONSTRAINT each get their own subtitle. Every
                                // other type falls to the user code message.
                                KeyboardCodeType.MASTER -> R.string.keyboard_codes_biometry_modify_master_code_message
                                KeyboardCodeType.UNDER_CONSTRAINT -> R.string.keyboard_codes_biometry_modify_threat_code_message
                                else -> R.string.keyboard_codes_biometry_modify_user_code_message
                            }
                        ),
                        backstackEntryKey = "CODE_DETAIL_REQUEST_KEY"
                    )
                )
            }

            is KeyboardCodeListViewModel.Action.RequestCreateCode -> {
                // Only USER gets the user message; any other type passed here, MASTER included,
                // gets the threat message.
                fragment.findNavController().navigate(
                    ActionConfirmWithBiometry(
                        backstackEntryArgs = bundleOf(
                            "CREATE_CODE_ARG" to action.type
                        ),
                        title = fragment.getString(R.string.keyboard_details_new_code),
                        subtitle = fragment.getString(
                            if (action.type == KeyboardCodeType.USER) {
                                R.string.keyboard_codes_biometry_add_user_code_message
                            } else {
                                R.string.keyboard_codes_biometry_add_threat_code_message
                            }
                        ),
                        backstackEntryKey = "CREATE_CODE_REQUEST_KEY"
                    )
                )
            }

            is KeyboardCodeListViewModel.Action.RequestShowAllCodes -> {
                // No arguments are passed, because showing all codes concerns no single code. The
                // request key alone identifies this confirmation.
                fragment.findNavController().navigate(
                    ActionConfirmWithBiometry(
                        backstackEntryArgs = null,
                        title = fragment.getString(R.string.keyboard_codes_biometry_display_code_title),
                        subtitle = fragment.getString(R.string.keyboard_codes_biometry_display_code_message),
                        backstackEntryKey = "SHOW_ALL_CODES_REQUEST_KEY"
                    )
                )
            }

            is KeyboardCodeListViewModel.Action.RequestDeleteCode -> {
                // The title is the same for every code type; only the message depends on the type.
                val title = fragment.getString(R.string.keyboard_codes_delete_title)
                val message: String

                // An under-constraint code gets a fixed message. Other codes have their userName
                // formatted into the description string.
                if (action.code.codeType == KeyboardCodeType.UNDER_CONSTRAINT) {
                    message = fragment.getString(R.string.keyboard_codes_delete_underthreat_desc)
                } else {
                    message = fragment.getString(
                        R.string.keyboard_codes_delete_desc,
                        action.code.userName
                    )
                }

                // This uses the same DELETE_CODE_ARG and DELETE_CODE_REQUEST_KEY pair as the alarm
                // route further down. Both routes therefore report under the same key.
                fragment.findNavController().navigate(
                    ActionConfirmWithBiometry(
                        backstackEntryArgs = bundleOf("DELETE_CODE_ARG" to action.code),
                        title = title,
                        subtitle = message,
                        backstackEntryKey = "DELETE_CODE_REQUEST_KEY"
                    )
                )
            }

            is KeyboardCodeListViewModel.Action.GoToDetails -> {
                // This runs after confirmation. The detail screen gets the code together with its
                // own type as the createCodeType.
                fragment.findNavController().navigate(
                    ActionToCodeDetail(
                        createCodeType = action.code.codeType,
                        keyboardCode = action.code
                    )
                )
            }

            is KeyboardCodeListViewModel.Action.GoToCreateCode -> {
                (fragment.activity as? EpsActivity)?.dismissProgressDialog()
                // The progress dialog is closed first, only if the activity is an EpsActivity. No
                // existing code is passed, only the type to create.
                fragment.findNavController().navigate(
                    ActionToCodeCreate(
                        createCodeType = action.type,
                        keyboardCode = null
                    )
                )
            }

            is KeyboardCodeListViewModel.Action.GoToDeleteSuccess -> {
                (fragment.activity as? EpsActivity)?.dismissProgressDialog()
                // Navigates by destination id with a plain bundle. The title depends on whether
                // the deleted code was under constraint, and the analytics tag is fixed.
                fragment.findNavController().navigate(
                    R.id.action_to_delete_success,
                    bundleOf(
                        "title" to fragment.getString(if (action.code.codeType == KeyboardCodeType.UNDER_CONSTRAINT) R.string.keyboard_code_confirmation_delete_underthreat_title else R.string.keyboard_code_confirmation_delete_user_title),
                        "analytic" to "KeyboardCodeDeleteSuccess"
                    )
                )
            }

            is KeyboardCodeListViewModel.Action.GoToDeviceSecurity -> {
                // Update the row of the code whose deletion was held back
                (action.actionDenied as? KeyboardCodeListViewModel.Action.RequestDeleteCode)?.code?.let { code ->
                    fragment.adapter.currentList.indexOfFirst { it.data == code }
                        .takeIf { it >= 0 }?.let { index ->
                            fragment.recyclerView?.adapter?.notifyItemChanged(index)
                        }
                }

                // Before this, the row of a held-back delete is rebound; indexOfFirst gives -1
                // when the code is no longer listed, and takeIf drops that case. With no context,
                // for example when detached, nothing is launched. The denied action goes into the
                // intent under DEVICE_SECURITY_EXTRA_NEXT_ACTION, and the outcome arrives through
                // the fragment's activityResultLauncher.
                fragment.context?.let { context ->
                    fragment.activityResultLauncher.launch(
                        DeviceSecurityRequirementsActivity.IntentFactory.newIntent(
                            context = context,
                            fromProtectedFeature = true,
                            activityResultData = bundleOf("DEVICE_SECURITY_EXTRA_NEXT_ACTION" to action.actionDenied)
                        )
                    )
                }
            }

            is KeyboardCodeListViewModel.Action.RequestAlarmDisable -> {
                // Only RequestDeleteCode and GoToCreateCode map to the alarm screen. Any other
                // nextAction yields null, so neither the dismiss nor the navigation runs.
                when (val nextAction = action.nextAction) {
                    is KeyboardCodeListViewModel.Action.RequestDeleteCode -> {
                        // The delete arguments and key match the biometric delete request at the
                        // top.
                        ActionToAlarmEnabled2(
                            backstackEntryArgs = bundleOf("DELETE_CODE_ARG" to nextAction.code),
                            backstackEntryKey = "DELETE_CODE_REQUEST_KEY"
                        )
                    }

                    is KeyboardCodeListViewModel.Action.GoToCreateCode -> {
                        // The create type comes from GoToCreateCode and is keyed like
                        // RequestCreateCode.
                        ActionToAlarmEnabled2(
                            backstackEntryArgs = bundleOf("CREATE_CODE_ARG" to nextAction.type),
                            backstackEntryKey = "CREATE_CODE_REQUEST_KEY"
                        )
                    }

                    else -> null
                }?.let {
                    (fragment.activity as? EpsActivity)?.dismissProgressDialog()
                    // The progress dialog is dismissed just before this navigation.
                    fragment.findNavController().navigate(it)
                }
            }

            is KeyboardCodeListViewModel.Action.RefreshCodes -> {
                // Replays the pending action against the reloaded codes
                fragment.refreshList(onRefresh = { codes ->
                    action.nextAction?.let { onAction ->
                        with(fragment.viewModel) {
                            // The list is reloaded with forced = true. When nextAction is null,
                            // the refresh happens but nothing is replayed.
                            when (onAction) {
                                is KeyboardCodeListViewModel.Action.RequestGoToDetails -> {
                                    // The code is matched by index in the reloaded list, so the
                                    // re-emitted action carries the fresh code object rather than
                                    // the stale one. If no reloaded code has that index, nothing
                                    // is emitted.
                                    val codeToGo = codes.find { it.index == onAction.code.index }
                                    codeToGo?.let {
                                        // Goes back through the view model's device-security check
                                        // instead of navigating directly.
                                        emitIfDeviceSecure(
                                            KeyboardCodeListViewModel.Action.RequestGoToDetails(
                                                it
                                            )
                                        )
                                    }
                                }

                                else -> {
                                    // Every other pending action is re-emitted unchanged through
                                    // the same check.
                                    emitIfDeviceSecure(onAction)
                                }
                            }
                        }
                    }
                }, forced = true)
            }
        }
    }
}
