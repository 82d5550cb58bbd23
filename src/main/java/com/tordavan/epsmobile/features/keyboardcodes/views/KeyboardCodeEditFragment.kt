/*
 * Drives the screen for creating or editing a keyboard code, binding its layout to
 * KeyboardCodeEditViewModel and turning that view model's one-shot actions into dialogs and
 * navigation. The options menu with a delete entry is offered only when editing an existing code
 * that is not of MASTER type. Once the view exists, the fragment sets the title and analytics
 * screen name from isCreating and listens for results on the back stack: the chosen avatar, and
 * the delete or update request keys that the alarm step hands back. It also shows loading while
 * saving or deleting, and collects actionEvents for the rest of the view's life.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import androidx.navigation.fragment.findNavController
import app.ui.DialogHelper
import com.tordavan.epsmobile.analytics.trackScreen
import app.databinding.KeyboardCodeEditBinding as FragmentKeyboardCodeEditBinding
import com.tordavan.epsmobile.extensions.repeatWhenStarted
import com.tordavan.epsmobile.features.avatarbottomsheet.model.Avatar
import com.tordavan.epsmobile.features.avatarbottomsheet.views.ChooseAvatarBottomSheetFragmentArgs
import com.tordavan.epsmobile.features.common.views.EpsActivity
import com.tordavan.epsmobile.features.common.views.getBackStackData
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCodeType
import com.tordavan.epsmobile.network.LoadingObserver
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.hideKeyboard
import com.tordavan.tools.extensions.viewBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The layout id goes to the base constructor, so the binding below only binds the view that was
 * already inflated and never inflates one itself.
 */
class KeyboardCodeEditFragment : KeyboardCodeEditFragmentBase(R.layout.fragment_keyboard_code_edit) {

    private val binding by viewBinding(FragmentKeyboardCodeEditBinding::bind)
    /**
     * viewModels() scopes the view model to this fragment, so it outlives configuration changes
     * but is not shared with other destinations.
     */
    val viewModel: KeyboardCodeEditViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never invoked and the delete action cannot
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is inflated only when editing and the code is not MASTER; if keyboardCode is
        // null, the safe call yields null, which differs from MASTER, so the delete menu is still
        // shown.
        if (viewModel.run { !isCreating && keyboardCode?.codeType != KeyboardCodeType.MASTER }) {
            inflater.inflate(R.menu.keyboard_code_edit_menu, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_delete_code -> {
                // Returning true marks the item as consumed; any other item falls through to the
                // default handling.
                viewModel.onClickDeleteCode()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using the view's lifecycle rather than the fragment's lets LiveData bound in the layout
        // stop updating once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(
            if (viewModel.isCreating) R.string.keyboard_details_new_code else R.string.ihm_global_modification
        )

        // The analytics screen name follows the same isCreating switch as the title.
        trackScreen(if (viewModel.isCreating) "KeyboardCodeAdd" else "KeyboardCodeEdit")
        // Back stack results are only applied once the view is at least resumed
        getBackStackData<Avatar>("RESULT_FROM_AVATAR_BOTTOM_SHEET") { avatar ->
            viewLifecycleOwner.lifecycleScope.launch {
                // The coroutine belongs to the view lifecycle, so a result that arrives after the
                // view is destroyed is dropped instead of being applied later.
                viewLifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
                    viewModel.avatar.value = avatar
                }
            }
        }
        getBackStackData<Bundle>("DELETE_CODE_REQUEST_KEY") {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
                    // This mirrors the direct DeleteCode action further down, so deletion ends in
                    // the same deletedCode update whether or not the alarm step came first.
                    viewModel.deletedCode.value = viewModel.keyboardCode
                }
            }
        }
        getBackStackData<Bundle>("UPDATE_CODE_REQUEST_KEY") {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
                    // The alarm step returns with the update key, and only then does the pending
                    // update go through.
                    viewModel.updateCode()
                }
            }
        }

        // Saving and deleting share the same loading treatment, and its callback also dismisses
        // the soft keyboard.
        viewModel.savingState.observe(
            viewLifecycleOwner,
            LoadingObserver(requireActivity()) { view.hideKeyboard() }
        )

        viewModel.deletingState.observe(
            viewLifecycleOwner,
            LoadingObserver(requireActivity()) { view.hideKeyboard() }
        )

        // collectLatest cancels the handling of an earlier action if a new one arrives while it is
        // still suspended.
        repeatWhenStarted {

            viewModel.actionEvents.collectLatest { action ->
                when (action) {

                    is KeyboardCodeEditViewModel.Action.AskConfirmUpdateCode -> {
                        // The confirm text depends on codeType: UNDER_CONSTRAINT and MASTER get
                        // their own wording, and every other type gets a message built from the
                        // current name.
                        DialogHelper.showConfirmDialog(
                            activity,
                            getString(R.string.keyboard_codes_modify_title),
                            when (viewModel.codeType) {
                                KeyboardCodeType.UNDER_CONSTRAINT -> getString(R.string.keyboard_codes_modify_underthreat_desc)
                                KeyboardCodeType.MASTER -> getString(R.string.keyboard_codes_modify_master_desc)
                                else -> getString(
                                    R.string.keyboard_codes_modify_desc,
                                    viewModel.name.value
                                )
                            },
                            true,
                            getString(R.string.ihm_global_confirmer),
                            KeyboardCodeEditCancelClickListener(this@KeyboardCodeEditFragment),
                            getString(R.string.cancel),
                            null
                        )
                    }

                    // No confirmation is shown on this branch; the update starts at once.
                    KeyboardCodeEditViewModel.Action.UpdateCode -> {
                        viewModel.updateCode()
                    }

                    is KeyboardCodeEditViewModel.Action.OpenAvatarBottomSheet -> {
                        findNavController().navigate(
                            R.id.action_keyboardCodeEdition_to_avatarChoiceDialogFragment,
                            ChooseAvatarBottomSheetFragmentArgs(action.avatar).toBundle()
                        )
                    }

                    is KeyboardCodeEditViewModel.Action.RequestAlarmDisable -> {
                        // The deferred action decides which request key the alarm destination
                        // carries back: DeleteCode maps to the delete key and UpdateCode to the
                        // update key, while any other action yields null and leaves the screen in
                        // place.
                        val deepLinkFragment = when (action.nextAction) {
                            is KeyboardCodeEditViewModel.Action.DeleteCode -> ActionToAlarmEnabled(
                                "DELETE_CODE_REQUEST_KEY",
                                null
                            )
                            is KeyboardCodeEditViewModel.Action.UpdateCode -> ActionToAlarmEnabled(
                                "UPDATE_CODE_REQUEST_KEY",
                                null
                            )
                            else -> {
                                null
                            }
                        }
                        deepLinkFragment?.let {
                            // The keyboard and progress dialog are cleared before leaving, so
                            // neither is left on top of the alarm destination.
                            view.hideKeyboard()
                            (activity as? EpsActivity)?.dismissProgressDialog()
                            findNavController().navigate(deepLinkFragment)
                        }
                    }

                    KeyboardCodeEditViewModel.Action.DeleteCode -> {
                        // Here the delete goes ahead directly, without an alarm round trip, using
                        // the same update as the back-stack delete path.
                        viewModel.deletedCode.value = viewModel.keyboardCode
                    }

                    KeyboardCodeEditViewModel.Action.ShowAlarmChangeInProgress -> {
                        view.hideKeyboard()
                        (activity as? EpsActivity)?.dismissProgressDialog()
                        // An empty Bundle is passed because this destination reads no arguments
                        // from this screen.
                        findNavController().navigate(
                            R.id.action_to_alarm_change_in_progress,
                            Bundle()
                        )
                    }

                    is KeyboardCodeEditViewModel.Action.AskConfirmDeleteCode -> {
                        // A code under constraint gets a fixed warning, and any other code gets a
                        // message that includes its name.
                        DialogHelper.showConfirmDialog(
                            activity,
                            getString(R.string.keyboard_codes_delete_title),
                            if (viewModel.isUnderConstraint) getString(R.string.keyboard_codes_delete_underthreat_desc)
                            else getString(
                                R.string.keyboard_codes_delete_desc,
                                viewModel.name.value
                            ),
                            true,
                            getString(R.string.ihm_global_confirmer),
                            KeyboardCodeEditConfirmClickListener(this@KeyboardCodeEditFragment),
                            getString(R.string.cancel),
                            null
                        )
                    }

                    is KeyboardCodeEditViewModel.Action.GoToSuccessDelete -> {
                        (activity as? EpsActivity)?.dismissProgressDialog()
                        // All three success branches share one destination and differ only in
                        // title and analytics key; the delete title comes ready-made from the view
                        // model.
                        findNavController().navigate(
                            R.id.action_to_keyboard_success,
                            bundleOf(
                                "title" to viewModel.deleteTitle,
                                "analytic" to "KeyboardCodeDeleteSuccess"
                            )
                        )
                    }

                    is KeyboardCodeEditViewModel.Action.GoToSuccessNewCode -> {
                        (activity as? EpsActivity)?.dismissProgressDialog()
                        // The creation title is picked here from isUnderConstraint, while the
                        // delete and update titles are taken from the view model.
                        findNavController().navigate(
                            R.id.action_to_keyboard_success,
                            bundleOf(
                                "title" to getString(if (viewModel.isUnderConstraint) R.string.keyboard_code_confirmation_add_underthreat_title else R.string.keyboard_code_confirmation_add_user_title),
                                "analytic" to "KeyboardCodeAddSuccess"
                            )
                        )
                    }

                    is KeyboardCodeEditViewModel.Action.GoToSuccessUpdateCode -> {
                        (activity as? EpsActivity)?.dismissProgressDialog()
                        // The update title comes from modifyTitle, and the analytics key marks
                        // this as an edit rather than a creation.
                        findNavController().navigate(
                            R.id.action_to_keyboard_success,
                            bundleOf(
                                "title" to viewModel.modifyTitle,
                                "analytic" to "KeyboardCodeEditSuccess"
                            )
                        )
                    }
                }
            }
        }
    }
}
