/*
 * Binds the keyboard code edit form to a KeyboardCodeEditViewModel in both directions. LiveData
 * values for the code, name, avatar, type label, validation errors, form validity and pending
 * changes fill the views, while text watchers write edits of the code and description fields back
 * into the model's code and name. Each observed source has a local id and a dirty bit;
 * onFieldChange and setViewModel set the bits, and executeBindings clears them under the lock and
 * updates only the views whose mask matches. The save button is enabled only when the form is
 * valid and has changes, and clicks on the icon, chevron and save button reach the view model
 * through onClick.
 */
package app.databinding

import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import android.graphics.Typeface
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import callback.ClickListener
import com.tordavan.epsmobile.features.avatarbottomsheet.model.Avatar
import com.tordavan.epsmobile.features.common.views.setVisible
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCodeType
import com.tordavan.epsmobile.features.keyboardcodes.views.KeyboardCodeEditViewModel
import com.tordavan.epsmobile.features.keyboardcodes.views.applyAvatarStyle
import com.tordavan.protection24.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * These local forwarders let the binding call the view extension functions as plain functions.
 */
private fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)
private fun applyAvatarStyle(view: ShapeableImageView, avatar: Avatar?, type: KeyboardCodeType?) = view.applyAvatarStyle(avatar, type)

/**
 * Slots 1 and 3 to 9 go to the base class, slot 2 (the chevron) is kept here, slot 0 is a
 * ScrollView, and slot 10 comes from VIEW_IDS, hence 11 slots.
 */
class KeyboardCodeEditBinding2 @JvmOverloads constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any> = BindingViews.mapBindings(
        bindingComponent,
        root,
        11,
        null,
        VIEW_IDS
    )
) : KeyboardCodeEditBinding(bindingComponent, root, bindings[1] as ShapeableImageView
, bindings[3] as TextView
, bindings[4] as TextView
, bindings[9] as MaterialButton
, bindings[7] as TextInputEditText
, bindings[8] as RadioButton
, bindings[6] as TextInputEditText
, bindings[5] as TextInputLayout
), ClickListener.ClickCallback {
    // Inverse listener behind the code input's text watcher; it copies the typed text into
    // model.code.
    @JvmField
    val codeChangeCallback: InverseBindingListener
    // Inverse listener behind the description input's text watcher; it writes the text into
    // model.name.
    @JvmField
    val labelChangeCallback: InverseBindingListener
    // Bits: 0x1 code, 0x2 isFormValid, 0x4 code error, 0x8 avatar, 0x10 name, 0x20 type label,
    // 0x40 hasChanges, 0x80 name error, 0x200 view model, 0x400 full rebind. Bits 0x800 and 0x1000
    // are added only inside executeBindings, for an invalid or a valid form.
    @JvmField
    var dirtyFlags: Long = -1
    // Bound view that the base class does not hold; it opens the avatar sheet just as the icon
    // does.
    @JvmField
    val chevronImage: ImageView
    @JvmField
    val clickCallbackOne: ClickListener
    @JvmField
    val clickCallbackThree: ClickListener
    @JvmField
    val clickCallbackTwo: ClickListener

    // Local ids 0 to 7 follow the ids given to updateLiveDataRegistration in executeBindings: 0
    // code, 1 isFormValid, 2 code error, 3 avatar, 4 name, 5 type label, 6 hasChanges, 7 name
    // error.
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                var changed = false
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1L
                        changed = true
                    }
                }
                changed
            }
            1 -> onChangeModelIsFormValid(fieldId)
            2 -> onChangeModelCodeValidatorError(fieldId)
            3 -> onChangeModelAvatar(fieldId)
            4 -> onChangeModelName(fieldId)
            5 -> onChangeModelCodeTypeLabel(fieldId)
            6 -> onChangeModelHasChanges(fieldId)
            7 -> onChangeModelNameValidatorError(fieldId)
            else -> false
        }
    }

    // Each onChange method here accepts only fieldId 0, sets its own bit under the lock and
    // returns true so the change is reported.
    fun onChangeModelIsFormValid(
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        return true
    }

    fun onChangeModelCodeValidatorError(
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        return true
    }

    fun onChangeModelAvatar(
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        return true
    }

    fun onChangeModelName(
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
        }
        return true
    }

    fun onChangeModelCodeTypeLabel(
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20L
        }
        return true
    }

    // Bit 0x40 lies inside the 0x642 mask, so a hasChanges change also re-reads isFormValid before
    // the save button is decided.
    fun onChangeModelHasChanges(
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x40L
        }
        return true
    }

    fun onChangeModelNameValidatorError(
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x80L
        }
        return true
    }

    // Bit 0x200 lies in every data mask, so a new model re-reads every source and re-applies the
    // read-only layout.
    override fun setViewModel(ViewModel: KeyboardCodeEditViewModel?) {
        this.viewModel = ViewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x200L
        }
        notifyPropertyChanged(5)
        requestRebind()
    }

    protected override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val model = viewModel
        var code: String? = null
        var isFormValid = false
        var codeType: KeyboardCodeType? = null
        var avatar: Avatar? = null
        var name: String? = null
        var booleanCodeValidator_ErrorJavaLangObjectNull = false
        var codeTypeLabel: String? = null
        var isReadOnly = false
        var isEditable = false
        var stateError: String? = null
        // Mask 0x6FF covers every data bit plus the view model and full-rebind bits. hasChanges is
        // read separately because it depends on the validity result.
        if ((dirtyFlags and 0x6FFL) != 0L) {
            if ((dirtyFlags and 0x601L) != 0L) {
                val modelCode = model?.code
                updateLiveDataRegistration(0, modelCode)
                code = modelCode?.value
            }
            if ((dirtyFlags and 0x642L) != 0L) {
                val modelIsFormValid = model?.isFormValid
                updateLiveDataRegistration(1, modelIsFormValid)
                // safeUnbox turns a null value into false, so a null model or value counts as an
                // invalid form.
                isFormValid = safeUnbox(modelIsFormValid?.value)
                // 0x1000 makes the save button depend on hasChanges below
                dirtyFlags = dirtyFlags or if (isFormValid) 0x1000L else 0x800L
            }
            if ((dirtyFlags and 0x608L) != 0L) {
                val modelAvatar = model?.avatar
                // codeType is a plain property and is not observed; it is refreshed only with the
                // avatar, view model or full-rebind bits.
                codeType = model?.codeType
                updateLiveDataRegistration(3, modelAvatar)
                avatar = modelAvatar?.value
            }
            if ((dirtyFlags and 0x610L) != 0L) {
                val modelName = model?.name
                updateLiveDataRegistration(4, modelName)
                name = modelName?.value
            }
            if ((dirtyFlags and 0x604L) != 0L) {
                val codeValidatorError = model?.codeValidator?.error
                updateLiveDataRegistration(2, codeValidatorError)
                // The toggle is checked exactly when the code validator's error is null.
                booleanCodeValidator_ErrorJavaLangObjectNull = (codeValidatorError?.value as String?) == null
            }
            if ((dirtyFlags and 0x620L) != 0L) {
                val modelCodeTypeLabel = model?.codeTypeLabel
                updateLiveDataRegistration(5, modelCodeTypeLabel)
                codeTypeLabel = modelCodeTypeLabel?.value as String?
            }
            if ((dirtyFlags and 0x600L) != 0L) {
                // isReadOnly is not LiveData, so it changes only with a new model or a full
                // rebind; a null model gives an editable form.
                isReadOnly = model?.isReadOnly ?: false
                isEditable = !isReadOnly
            }
            if ((dirtyFlags and 0x680L) != 0L) {
                val nameValidatorError = model?.nameValidator?.error
                updateLiveDataRegistration(7, nameValidatorError)
                stateError = nameValidatorError?.value as String?
            }
        }
        var hasChanges = false
        // Example: hasChanges turns true, setting 0x40. The 0x642 check reads isFormValid; if it
        // is true, 0x1000 is added, hasChanges is read as true and the save button is enabled. If
        // it is false, 0x800 is added instead, so hasChanges is neither read nor registered and
        // stays false.
        if ((dirtyFlags and 0x1000L) != 0L) {
            val modelHasChanges = model?.hasChanges
            updateLiveDataRegistration(6, modelHasChanges)
            hasChanges = safeUnbox(modelHasChanges?.value as Boolean?)
        }
        val formValidFlags = dirtyFlags and 0x642L
        // The save button needs both a valid form and pending changes.
        if (formValidFlags == 0L || !isFormValid) {
            hasChanges = false
        }
        // Read-only mode shows the code label and a bold title and hides the chevron and
        // description layout; editable mode does the opposite.
        if ((dirtyFlags and 0x600L) != 0L) {
            icon.isFocusable = isEditable
            icon.setOnClickListener(clickCallbackOne)
            // isClickable is set after setOnClickListener, which itself makes a view clickable, so
            // a read-only icon stays unclickable; the chevron follows the same order.
            icon.isClickable = isEditable
            if (isReadOnly) {
                titleText.setTypeface(null, Typeface.BOLD)
            } else {
                titleText.setTypeface(null, Typeface.NORMAL)
            }
            setVisible(codeLabel, isReadOnly)
            chevronImage.isFocusable = isEditable
            setVisible(chevronImage, isEditable)
            chevronImage.setOnClickListener(clickCallbackTwo)
            chevronImage.isClickable = isEditable
            setVisible(descriptionLayout, isEditable)
        }
        if ((dirtyFlags and 0x608L) != 0L) {
            applyAvatarStyle(icon, avatar, codeType)
        }
        if ((dirtyFlags and 0x620L) != 0L) {
            TextViewBindingAdapter.setText(titleText, codeTypeLabel)
        }
        // Skipped when none of the validity bits changed, which leaves the button's last state in
        // place.
        if (formValidFlags != 0L) {
            saveButton.isEnabled = hasChanges
        }
        // The click listener and both text watchers are attached once per full rebind.
        if ((dirtyFlags and 0x400L) != 0L) {
            saveButton.setOnClickListener(clickCallbackThree)
            TextViewBindingAdapter.setTextWatcher(codeInput, null, null, null, codeChangeCallback)
            TextViewBindingAdapter.setTextWatcher(descriptionInput, null, null, null, labelChangeCallback)
        }
        if ((dirtyFlags and 0x601L) != 0L) {
            // TextViewBindingAdapter.setText skips text equal to what the view already holds, so
            // the echo of codeChangeCallback writing model.code does not reset the input.
            TextViewBindingAdapter.setText(codeInput, code)
        }
        if ((dirtyFlags and 0x604L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(enabledToggle, booleanCodeValidator_ErrorJavaLangObjectNull)
        }
        if ((dirtyFlags and 0x610L) != 0L) {
            TextViewBindingAdapter.setText(descriptionInput, name)
        }
        if ((dirtyFlags and 0x680L) != 0L) {
            // A null error clears the layout's error.
            descriptionLayout.error = stateError
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    // Bit 0x400 lies inside every mask, so one full rebind refreshes all views and attaches the
    // listeners.
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x400L
        }
        requestRebind()
    }

    // Only variable id 5, the view model, is accepted; any other id returns false.
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            5 -> setViewModel(variable as KeyboardCodeEditViewModel?)
            else -> return false
        }
        return true
    }

    companion object {
        @JvmField
        val VIEW_IDS: SparseIntArray = SparseIntArray()

        init {
            VIEW_IDS.put(R.id.code_til, 10)
        }
    }

    init {
        icon.tag = null
        titleText.tag = null
        codeLabel.tag = null
        saveButton.tag = null
        (bindings[0] as ScrollView).tag = null
        chevronImage = bindings[2] as ImageView
        chevronImage.tag = null
        codeInput.tag = null
        enabledToggle.tag = null
        descriptionInput.tag = null
        descriptionLayout.tag = null
        root.setTag(R.id.dataBinding, this)
        clickCallbackOne = ClickListener(this, 1)
        clickCallbackThree = ClickListener(this, 3)
        clickCallbackTwo = ClickListener(this, 2)
        // Both inverse callbacks skip the write when the model or its LiveData is null.
        codeChangeCallback = object : InverseBindingListener {
            override fun onChange() {
                val codeInputandroidTextAttrString = TextViewBindingAdapter.getTextString(codeInput)
                val ViewModel = viewModel
                if (ViewModel != null) {
                    val ViewModelCode = ViewModel.code
                    if (ViewModelCode != null) {
                        ViewModelCode.value = codeInputandroidTextAttrString
                    }
                }
            }
        }
        labelChangeCallback = object : InverseBindingListener {
            override fun onChange() {
                val descriptionInputandroidTextAttrString = TextViewBindingAdapter.getTextString(descriptionInput)
                val ViewModel = viewModel
                if (ViewModel != null) {
                    val ViewModelName = ViewModel.name
                    if (ViewModelName != null) {
                        ViewModelName.value = descriptionInputandroidTextAttrString
                    }
                }
            }
        }
        // Runs after the callbacks are created, because the first full bind attaches them.
        invalidateAll()
    }

    // Ids 1 (icon) and 2 (chevron) both open the avatar bottom sheet and id 3 (save) saves;
    // without a model, nothing happens.
    override fun onClick(view: View, sourceId: Int) {
        when (sourceId) {
            1 -> {
                val model = viewModel
                if (model != null) {
                    model.openAvatarBottomSheet()
                }
            }
            2 -> {
                val model = viewModel
                if (model != null) {
                    model.openAvatarBottomSheet()
                }
            }
            3 -> {
                val model = viewModel
                if (model != null) {
                    model.onSaveButtonClicked()
                }
            }
        }
    }
}
