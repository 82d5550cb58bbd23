/*
 * Binds the protection-changed success screen to a ProtectionChangedSuccessViewModel: an icon with
 * an optional tint, two texts, and one button whose click calls onExitClicked. Values are read
 * straight from the view model's properties, and no LiveData is observed. The views therefore
 * refresh only when setViewModel sets bit 0x1 or invalidateAll sets bit 0x2. executeBindings takes
 * and clears these bits under the lock.
 */
package app.databinding

import androidx.databinding.adapters.TextViewBindingAdapter
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import callback.ClickListener
import com.tordavan.epsmobile.features.common.views.setVisible
import com.tordavan.epsmobile.features.protection.view.ProtectionChangedSuccessViewModel
import com.tordavan.protection24.R
import com.google.android.material.button.MaterialButton

/**
 * Delegates to the View.setVisible extension so executeBindings can call it with the view first.
 */
private fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

public class ProtectionChangedSuccessBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ProtectionChangedSuccessBindingBase(
    bindingComponent,
    root,
    bindings[3] as ImageView,
    bindings[4] as MaterialButton,
    bindings[2] as TextView,
    bindings[1] as TextView
), ClickListener.ClickCallback {

    // Collects five slots from root, indices 0 to 4, with no extra id-only views.
    public constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        BindingViews.mapBindings(bindingComponent, root, 5, null, null)
    )

    // Holds -1 only until init's invalidateAll sets it to 2; it is guarded by synchronized(this).
    @JvmField
    var dirtyFlags: Long = -1L

    @JvmField
    val clickListener: ClickListener

    // invalidateAll runs after clickListener is assigned, because its 0x2 pass attaches that
    // listener to the button.
    init {
        this.imageView.tag = null
        this.button.tag = null
        (bindings[0] as RelativeLayout).tag = null
        this.titleText.tag = null
        this.subtitleText.tag = null
        root.setTag(R.id.dataBinding, this)
        clickListener = ClickListener(this@ProtectionChangedSuccessBinding, 1)
        invalidateAll()
    }

    // sourceId is ignored because this binding creates a single listener; with no view model set,
    // a click does nothing.
    public override fun onClick(view: View, sourceId: Int) {
        val viewModel = this.viewModel
        if (viewModel != null) {
            viewModel.onExitClicked()
        }
    }

    public override fun executeBindings() {
        var dirtyFlagsLocal: Long = 0
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags
            dirtyFlags = 0L
        }
        val viewModel = this.viewModel
        var viewModelOnExitClicked: String? = null
        var viewModelSubtitleNotNull: Boolean = false
        var viewModelSubtitle: String? = null
        var viewModelIcon: Drawable? = null
        var viewModelColorRes: Int? = null
        // Bits 0x1 (view model changed) and 0x2 (full rebind)
        if ((dirtyFlagsLocal and 0x3L) != 0L) {
            // With no view model, every value stays null and the subtitle flag stays false, so
            // titleText is hidden.
            if (viewModel != null) {
                viewModelOnExitClicked = viewModel.title
                viewModelIcon = viewModel.icon
                viewModelColorRes = viewModel.colorRes
                viewModelSubtitle = viewModel.subtitle
            }
            viewModelSubtitleNotNull = viewModelSubtitle != null
        }
        if ((dirtyFlagsLocal and 0x3L) != 0L) {
            this.imageView.setImageDrawable(viewModelIcon)
            val imageView = this.imageView
            val colorRes: Int? = viewModelColorRes
            // When colorRes is null, no color filter call is made, so any filter already on the
            // view is kept.
            if (colorRes != null) {
                // Tint the icon with the view model's color resource
                imageView.setColorFilter(ContextCompat.getColor(imageView.context, colorRes))
            }
            // titleText shows the view model's subtitle and is hidden when that subtitle is null,
            // while subtitleText shows the view model's title.
            TextViewBindingAdapter.setText(this.titleText, viewModelSubtitle)
            setVisible(this.titleText, viewModelSubtitleNotNull)
            TextViewBindingAdapter.setText(this.subtitleText, viewModelOnExitClicked)
        }
        // The click listener is attached only on a full rebind; it reads this.viewModel when
        // clicked, so a later view model needs no reattachment.
        if ((dirtyFlagsLocal and 0x2L) != 0L) {
            this.button.setOnClickListener(this.clickListener)
        }
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    // Assigns 2 instead of ORing, so the single 0x2 bit drives both the value block and the
    // listener block.
    public override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, __self: Any?, fromWhat: Int): Boolean {
        // Nothing is registered as observable here, so no field change ever requests a rebind.
        return false
    }

    // Bit 0x1 refreshes the icon, tint and texts but not the click listener; 5 is the variable id
    // that setVariable accepts.
    public override fun setViewModel(viewModel: ProtectionChangedSuccessViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    // Any id other than 5 is rejected with false.
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            5 -> setViewModel(variable as ProtectionChangedSuccessViewModel?)
            else -> return false
        }
        return true
    }
}
