/*
 * Binds a protection-options layout to an EnableProtectionOptionViewModel, where five LiveData
 * values drive checked states and a text, and plain view-model properties decide which options are
 * visible. Each LiveData is registered under a local field id from 0 to 4, which onFieldChange
 * turns into a bit of mDirtyFlags, while 0x20 marks a new view model and 0x40 a full pass.
 * executeBindings reads what the set bits need and then updates the views and attaches listeners.
 * Each checkbox is paired with a tracking listener and an inverse listener that writes its checked
 * state back. A click on confirmButton calls enableProtectionClicked.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import callback.ClickListener
import com.tordavan.epsmobile.analytics.trackClick
import com.tordavan.epsmobile.features.common.views.setVisible
import com.tordavan.epsmobile.features.protection.view.EnableProtectionOptionViewModel
import com.tordavan.protection24.R
import com.google.android.material.button.MaterialButton

/**
 * Array indices 1 to 10 become the base-class views in the order given, index 0 is the root
 * layout, and index 11 is a view reached only by id.
 */
class EnableProtectionOptionBinding2 private constructor(
        _bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
) : EnableProtectionOptionBinding(_bindingComponent, root, bindings[10] as MaterialButton, bindings[8] as CheckBox, bindings[9] as TextView, bindings[7] as LinearLayout, bindings[6] as CheckBox, bindings[5] as LinearLayout, bindings[4] as LinearLayout, bindings[3] as TextView, bindings[2] as RadioButton, bindings[1] as RadioButton), ClickListener.ClickCallback {

    /**
     * The 12 slots cover indices 0 to 11, and slot 11 is filled through sViewsWithIds.
     */
    constructor(_bindingComponent: DataBindingComponent?, root: View) : this(
            _bindingComponent,
            root,
            BindingViews.mapBindings(_bindingComponent, root, 12, null, sViewsWithIds))

    // bindings
    val mCallback52: ClickListener

    // Inverse Binding Event Handlers
    val firstOptionListener: InverseBindingListener = object : InverseBindingListener {
        // Writes the state of enableCheckBox into interventionEnabled, field 1. Its change sets
        // 0x2 and leads to a rebind that calls setChecked with the same value.
        override fun onChange() {
            val callbackArg_0 = enableCheckBox.isChecked
            val viewModel1 = viewModel
            if (viewModel1 != null) {
                val viewModelInterventionEnabled = viewModel1.interventionEnabled
                if (viewModelInterventionEnabled != null) {
                    viewModelInterventionEnabled.value = callbackArg_0
                }
            }
        }
    }

    val secondOptionListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val callbackArg_0 = optionTwoCheck.isChecked
            val viewModel1 = viewModel
            if (viewModel1 != null) {
                val viewModelSilentMode = viewModel1.silentMode
                if (viewModelSilentMode != null) {
                    viewModelSilentMode.value = callbackArg_0
                }
            }
        }
    }

    val thirdOptionListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            // Sends the state of optionOneRadio to interventionRequested (field 0, bit 0x1), and
            // the next listener sends the state of optionTwoRadio to totalModeActive (field 4, bit
            // 0x10).
            val callbackArg_0 = optionOneRadio.isChecked
            val viewModel1 = viewModel
            if (viewModel1 != null) {
                val viewModelInterventionRequested = viewModel1.interventionRequested
                if (viewModelInterventionRequested != null) {
                    viewModelInterventionRequested.value = callbackArg_0
                }
            }
        }
    }

    val fourthOptionListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val callbackArg_0 = optionTwoRadio.isChecked
            val viewModel1 = viewModel
            if (viewModel1 != null) {
                val viewModelTotalModeActive = viewModel1.totalModeActive
                if (viewModelTotalModeActive != null) {
                    viewModelTotalModeActive.value = callbackArg_0
                }
            }
        }
    }

    /**
     * Bits 0x1 to 0x10 stand for LiveData fields 0 to 4, 0x20 for a new viewModel and 0x40 for a
     * full rebind, and the value -1 keeps every bit set until invalidateAll runs in init.
     */
    var mDirtyFlags: Long = -1

    // listeners
    var tempoListener: ServiceTempoCheckListener? = null
    var silentListener: SilencieuxCheckListener? = null

    /**
     * Set as the checked-change listener of enableCheckBox, it records a click event under a fixed
     * name on every state change. Its viewModel field is refreshed on each view-model bind.
     */
    class ServiceTempoCheckListener : CompoundButton.OnCheckedChangeListener {
        var viewModel: EnableProtectionOptionViewModel? = null

        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            trackClick("ServiceTempo")
        }
    }

    /**
     * Plays the same role for optionTwoCheck and records under its own name.
     */
    class SilencieuxCheckListener : CompoundButton.OnCheckedChangeListener {
        var viewModel: EnableProtectionOptionViewModel? = null

        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            trackClick("Silencieux")
        }
    }

    /**
     * Clears the tags of the mapped views, stores this binding on root, and creates the click
     * listener before invalidateAll so the first full bind can attach it.
     */
    init {
        this.confirmButton.setTag(null)
        (bindings[0] as RelativeLayout).setTag(null)
        this.enableCheckBox.setTag(null)
        this.titleText.setTag(null)
        this.optionOneLayout.setTag(null)
        this.optionTwoCheck.setTag(null)
        this.optionTwoLayout.setTag(null)
        this.optionThreeLayout.setTag(null)
        this.descriptionText.setTag(null)
        this.optionOneRadio.setTag(null)
        this.optionTwoRadio.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // listeners
        mCallback52 = ClickListener(this, 1)
        invalidateAll()
    }

    /**
     * 0x40 is part of every mask in executeBindings, so the next pass refreshes everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Setting 0x20 reruns the visibility updates, the checkbox wiring and all LiveData reads, but
     * not the radio listeners or the click handler, which only run under 0x40.
     */
    override fun setViewModel(ViewModel: EnableProtectionOptionViewModel?) {
        this.viewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20
        }
        notifyPropertyChanged(5)
        requestRebind()
    }

    /**
     * localFieldId is the index used in updateLiveDataRegistration: 0 is interventionRequested, 1
     * interventionEnabled, 2 silentMode, 3 remainingCreditsText and 4 totalModeActive. Only
     * fieldId 0 sets the bit and returns true.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1
                    }
                    return true
                }
                return false
            }
            1 -> return onFirstOptionChanged(fieldId)
            2 -> return onSecondOptionChanged(fieldId)
            3 -> return onLabelChanged(fieldId)
            4 -> return onFourthOptionChanged(fieldId)
        }
        return false
    }

    /**
     * Field 1, interventionEnabled, owns bit 0x2, and the next helpers set 0x4 for silentMode, 0x8
     * for remainingCreditsText and 0x10 for totalModeActive.
     */
    fun onFirstOptionChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2
            }
            return true
        }
        return false
    }

    fun onSecondOptionChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4
            }
            return true
        }
        return false
    }

    fun onLabelChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8
            }
            return true
        }
        return false
    }

    fun onFourthOptionChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10
            }
            return true
        }
        return false
    }

    /**
     * Reads and clears the flags under the lock, so bits set during the bind remain for the next
     * pass.
     */
    override fun executeBindings() {
        // dirty flag values
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel: EnableProtectionOptionViewModel? = this.viewModel
        var viewModelSilentEligible = false
        var viewModelBothProceduresAvailable = false
        var viewModelPartialEligible = false
        var tempoListener: ServiceTempoCheckListener? = null
        var silentListener: SilencieuxCheckListener? = null
        var viewModelInterventionRequestedBoolean = false
        var viewModelInterventionEnabledBoolean = false
        var viewModelSilentModeBoolean = false
        var viewModelRemainingCreditsTextValue: String? = null
        var viewModelTotalModeActiveBoolean = false
        if (dirtyFlags and 0x7fL != 0L) {
            // The eligibility flags are plain properties, so they and the listener objects are
            // only refreshed on a new viewModel or a full pass. With a null viewModel the flags
            // stay false and both listeners stay null.
            if (dirtyFlags and 0x60L != 0L) {
                if (viewModel != null) {
                    viewModelSilentEligible = viewModel.silentEligible
                    viewModelBothProceduresAvailable = viewModel.bothProceduresAvailable
                    // check listeners are created once and reused
                    tempoListener = this.tempoListener
                    // The listener objects are kept in fields and reused across binds, and only
                    // their viewModel is updated.
                    if (tempoListener == null) {
                        tempoListener = ServiceTempoCheckListener()
                        this.tempoListener = tempoListener
                    }
                    tempoListener.viewModel = viewModel
                    viewModelPartialEligible = viewModel.partialEligible
                    silentListener = this.silentListener
                    if (silentListener == null) {
                        silentListener = SilencieuxCheckListener()
                        this.silentListener = silentListener
                    }
                    silentListener.viewModel = viewModel
                }
                if (dirtyFlags and 0x60L != 0L) {
                    if (viewModelSilentEligible) {
                        dirtyFlags = dirtyFlags or 0x100
                    } else {
                        dirtyFlags = dirtyFlags or 0x80
                    }
                }
            }
            if (dirtyFlags and 0x61L != 0L) {
                val viewModelInterventionRequested = viewModel?.interventionRequested
                updateLiveDataRegistration(0, viewModelInterventionRequested)
                // A null LiveData or a null value unboxes to false.
                viewModelInterventionRequestedBoolean = ViewDataBinding.safeUnbox(viewModelInterventionRequested?.value)
            }
            if (dirtyFlags and 0x62L != 0L) {
                val viewModelInterventionEnabled = viewModel?.interventionEnabled
                updateLiveDataRegistration(1, viewModelInterventionEnabled)
                viewModelInterventionEnabledBoolean = ViewDataBinding.safeUnbox(viewModelInterventionEnabled?.value)
            }
            if (dirtyFlags and 0x64L != 0L) {
                val viewModelSilentMode = viewModel?.silentMode
                updateLiveDataRegistration(2, viewModelSilentMode)
                viewModelSilentModeBoolean = ViewDataBinding.safeUnbox(viewModelSilentMode?.value)
            }
            if (dirtyFlags and 0x68L != 0L) {
                val viewModelRemainingCreditsText = viewModel?.remainingCreditsText
                updateLiveDataRegistration(3, viewModelRemainingCreditsText)
                if (viewModelRemainingCreditsText != null) {
                    viewModelRemainingCreditsTextValue = viewModelRemainingCreditsText.value as String?
                }
            }
            if (dirtyFlags and 0x70L != 0L) {
                val viewModelTotalModeActive = viewModel?.totalModeActive
                updateLiveDataRegistration(4, viewModelTotalModeActive)
                viewModelTotalModeActiveBoolean = ViewDataBinding.safeUnbox(viewModelTotalModeActive?.value)
            }
        }
        val optionsDirtyFlags = dirtyFlags and 0x60L
        // the third option shows when either procedure is available
        val viewModelOptionThreeVisible = if (optionsDirtyFlags != 0L) {
            // For example, silentEligible false with bothProceduresAvailable true gives true, and
            // both false gives false.
            if (viewModelSilentEligible) true else viewModelBothProceduresAvailable
        } else {
            // This false is never applied, because the visibility block below uses the same 0x60
            // guard.
            false
        }
        // The radio and button listeners do not depend on the view model at attach time, so the
        // full pass attaches them once.
        if (dirtyFlags and 0x40L != 0L) {
            this.confirmButton.setOnClickListener(mCallback52)
            CompoundButtonBindingAdapter.setListeners(this.optionOneRadio, null, this.thirdOptionListener)
            CompoundButtonBindingAdapter.setListeners(this.optionTwoRadio, null, this.fourthOptionListener)
        }
        if (dirtyFlags and 0x62L != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.enableCheckBox, viewModelInterventionEnabledBoolean)
        }
        if (optionsDirtyFlags != 0L) {
            // setListeners combines the tracking listener with the inverse listener, so a check
            // both records the click and updates the view model. The checkboxes are rewired on a
            // new viewModel because the tracking listener can change from null.
            CompoundButtonBindingAdapter.setListeners(this.enableCheckBox, tempoListener, this.firstOptionListener)
            this.optionOneLayout.setVisible(viewModelBothProceduresAvailable)
            CompoundButtonBindingAdapter.setListeners(this.optionTwoCheck, silentListener, this.secondOptionListener)
            this.optionTwoLayout.setVisible(viewModelSilentEligible)
            this.optionThreeLayout.setVisible(viewModelOptionThreeVisible)
            // partialEligible controls the visibility of both descriptionText and optionOneRadio.
            this.descriptionText.setVisible(viewModelPartialEligible)
            this.optionOneRadio.setVisible(viewModelPartialEligible)
        }
        if (dirtyFlags and 0x68L != 0L) {
            TextViewBindingAdapter.setText(this.titleText, viewModelRemainingCreditsTextValue)
        }
        if (dirtyFlags and 0x64L != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.optionTwoCheck, viewModelSilentModeBoolean)
        }
        if (dirtyFlags and 0x61L != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.optionOneRadio, viewModelInterventionRequestedBoolean)
        }
        if (dirtyFlags and 0x70L != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.optionTwoRadio, viewModelTotalModeActiveBoolean)
        }
    }

    // Listener Stub Implementations
    override fun onClick(sourceView: View, callbackId: Int) {
        // callbackId is ignored because mCallback52 is the only click listener, and nothing
        // happens without a viewModel.
        val viewModel = this.viewModel
        if (viewModel != null) {
            viewModel.enableProtectionClicked()
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * Slot 11 is found through the protections_radiogroup id.
         */
        init {
            sViewsWithIds.put(R.id.protections_radiogroup, 11)
        }
    }

        /**
         * Accepts only variable id 5, the viewModel, and returns false for any other id.
         */
        override fun setVariable(variableId: Int, variable: Any?): Boolean {
            when (variableId) {
                5 -> setViewModel(variable as EnableProtectionOptionViewModel?)
                else -> return false
            }
            return true
        }
}
