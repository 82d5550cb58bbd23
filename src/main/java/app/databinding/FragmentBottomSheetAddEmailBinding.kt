/*
 * Links the add-email sheet's views to its view model in both directions. Five LiveData values,
 * each in its own slot, feed the drop-down, the other-email field, its layout and the save button,
 * and two text watchers write typed text back. Changes arrive as dirty bits through onFieldChange,
 * setViewModel and invalidateAll. executeBindings consumes them in one pass: it first reads each
 * value whose own bit or one of the 0x60 bits is set, then applies the values to the views. Clicks
 * return through onClick with the id of the ClickListener that sent them.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import callback.ClickListener
import com.tordavan.epsmobile.features.common.views.setAdapterItems
import com.tordavan.epsmobile.features.common.views.setVisible
import com.tordavan.epsmobile.features.signo.views.bottomsheets.AddEmailBottomSheetViewModel
import com.tordavan.protection24.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

/**
 * Binds the add-email sheet to AddEmailBottomSheetViewModel, as its add-phone sibling does: the
 * drop-down picks a saved email (or "other"), the field under it takes the other email and is shown
 * only for "other", save is enabled by the form's validity. Click ids: 1 closes, 2 saves. Dirty
 * bits 0x1 to 0x10 match LiveData slots 0 to 4, 0x20 marks a new view model, 0x40 a full rebind.
 */
class FragmentBottomSheetAddEmailBinding private constructor(
        _bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
) : AddEmailBottomSheetBinding(_bindingComponent, root, bindings[5] as TextInputEditText, bindings[3] as AppCompatAutoCompleteTextView, bindings[6] as MaterialButton, bindings[2] as TextView), ClickListener.ClickCallback {

    constructor(_bindingComponent: DataBindingComponent?, root: View) : this(
            _bindingComponent,
            root,
            BindingViews.mapBindings(_bindingComponent, root, 7, null, null))

    // Copies the drop-down text into selectedEmail; dropped while there is no view model.
    val selectedEmailListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val userInput = TextViewBindingAdapter.getTextString(domainSuggestions)
            viewModel?.selectedEmail?.value = userInput
        }
    }

    // Copies the other-email field into otherEmail; dropped while there is no view model.
    val otherEmailListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val userInput = TextViewBindingAdapter.getTextString(emailInput)
            viewModel?.otherEmail?.value = userInput
        }
    }

    /**
     * Starts with all bits set. The invalidateAll call in init replaces that with 0x40 before the
     * first pass.
     */
    var mDirtyFlags: Long = -1L

    val iconView: ImageView = bindings[1] as ImageView
    val otherEmailLayout: RelativeLayout = bindings[4] as RelativeLayout

    val saveCallback: ClickListener
    val closeCallback: ClickListener

    /**
     * Clears the tag on each bound view and marks root as belonging to this binding. invalidateAll
     * comes last, once both callbacks exist for the 0x40 pass to attach.
     */
    init {
        (bindings[0] as LinearLayout).setTag(null)
        this.iconView.setTag(null)
        this.messageText.setTag(null)
        this.domainSuggestions.setTag(null)
        this.otherEmailLayout.setTag(null)
        this.emailInput.setTag(null)
        this.submitButton.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // Each ClickListener carries its source id back to onClick: 2 for the submit button and 1
        // for the icon.
        saveCallback = ClickListener(this, 2)
        closeCallback = ClickListener(this, 1)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun setViewModel(viewModel: AddEmailBottomSheetViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(5)
        requestRebind()
    }

    /**
     * Only id 5, the view model, is accepted. Any other id returns false and leaves the state
     * untouched.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            5 -> setViewModel(variable as AddEmailBottomSheetViewModel?)
            else -> return false
        }
        return true
    }

    /**
     * Slot n of updateLiveDataRegistration marks dirty bit 1 shl n; only a change of the whole
     * value (fieldId 0) counts.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        // Only a change to the whole value counts; property changes inside a value and slots
        // outside 0..4 are ignored. For example, slot 3 (otherEmail) gives 1 shl 3 = 0x8, which
        // the next pass matches through mask 0x68.
        if (fieldId != 0 || localFieldId !in 0..4) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or (1L shl localFieldId)
        }
        return true
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = this.viewModel
        var existingEmails: List<String>? = null
        var selectedEmail: String? = null
        var otherEmailVisible = false
        var otherEmail: String? = null
        var formValid = false
        // Each mask is the slot's own bit plus 0x60, so a new view model or a full rebind rereads
        // and reregisters all five values. updateLiveDataRegistration replaces whatever the slot
        // observed before, including with null.
        if (dirtyFlags and 0x61L != 0L) {
            val data = viewModel?.existingEmails
            updateLiveDataRegistration(0, data)
            existingEmails = data?.value
        }
        if (dirtyFlags and 0x62L != 0L) {
            val data = viewModel?.selectedEmail
            updateLiveDataRegistration(1, data)
            selectedEmail = data?.value
        }
        if (dirtyFlags and 0x64L != 0L) {
            val data = viewModel?.otherEmailVisibility
            updateLiveDataRegistration(2, data)
            // safeUnbox turns a missing value into false, so with no view model setVisible
            // receives false.
            otherEmailVisible = ViewDataBinding.safeUnbox(data?.value)
        }
        if (dirtyFlags and 0x68L != 0L) {
            val data = viewModel?.otherEmail
            updateLiveDataRegistration(3, data)
            otherEmail = data?.value
        }
        if (dirtyFlags and 0x70L != 0L) {
            val data = viewModel?.isFormValid
            updateLiveDataRegistration(4, data)
            // A missing validity value leaves the submit button disabled.
            formValid = ViewDataBinding.safeUnbox(data?.value)
        }
        // Listeners and watchers are attached only on a full rebind. They read this.viewModel when
        // an event fires, so a new view model needs no rewiring.
        if (dirtyFlags and 0x40L != 0L) {
            this.iconView.setOnClickListener(this.closeCallback)
            TextViewBindingAdapter.setTextWatcher(this.domainSuggestions, null, null, null, this.selectedEmailListener)
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.otherEmailListener)
            this.submitButton.setOnClickListener(this.saveCallback)
        }
        if (dirtyFlags and 0x61L != 0L) {
            this.domainSuggestions.setAdapterItems(existingEmails, null)
        }
        if (dirtyFlags and 0x62L != 0L) {
            // Writing into the drop-down fires its watcher, which stores the same text back.
            // TextViewBindingAdapter.setText skips a write when the text is unchanged, which keeps
            // this from looping.
            TextViewBindingAdapter.setText(this.domainSuggestions, selectedEmail)
        }
        if (dirtyFlags and 0x64L != 0L) {
            this.otherEmailLayout.setVisible(otherEmailVisible)
        }
        if (dirtyFlags and 0x68L != 0L) {
            TextViewBindingAdapter.setText(this.emailInput, otherEmail)
        }
        if (dirtyFlags and 0x70L != 0L) {
            this.submitButton.isEnabled = formValid
        }
    }

    override fun onClick(view: View, sourceId: Int) {
        // Clicks that arrive before a view model is set are dropped. A source id other than 1 or 2
        // does nothing.
        val viewModel = this.viewModel ?: return
        when (sourceId) {
            1 -> viewModel.onCloseClicked()
            2 -> viewModel.onSaveClicked()
        }
    }
}
