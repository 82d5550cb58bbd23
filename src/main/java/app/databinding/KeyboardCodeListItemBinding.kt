/*
 * Binds one keyboard code list row to a KeyboardCode item and its KeyboardCodeListViewModel. The
 * item is a plain object, read on each item or full rebind to fill in the avatar, display code,
 * description, user name and subtitle style. The list view model's counter LiveData is observed
 * and decides whether the code is masked. Setters and the counter callback set dirty bits and
 * request a rebind, and executeBindings takes and clears the bits under the lock and updates only
 * the matching views.
 */
package app.databinding

import androidx.databinding.adapters.TextViewBindingAdapter
import android.os.Build
import android.text.InputType
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.tordavan.epsmobile.features.avatarbottomsheet.model.Avatar
import com.tordavan.epsmobile.features.common.views.setVisible
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCode
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCodeType
import com.tordavan.epsmobile.features.keyboardcodes.views.KeyboardCodeListViewModel
import com.tordavan.epsmobile.features.keyboardcodes.views.applyAvatarStyle
import com.tordavan.protection24.R
import com.google.android.material.imageview.ShapeableImageView

private fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)
private fun applyAvatarStyle(view: ShapeableImageView, avatar: Avatar?, type: KeyboardCodeType?) = view.applyAvatarStyle(avatar, type)

/**
 * Slots 0 to 4 are the card and the bound image and text views, and slots 5 and 6 come from
 * VIEW_IDS, hence 7 slots.
 */
class KeyboardCodeListItemBinding @JvmOverloads constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any> = BindingViews.mapBindings(
        bindingComponent,
        root,
        7,
        null,
        VIEW_IDS
    )
) : KeyboardCodeItemBindingBase(bindingComponent, root, bindings[1] as ShapeableImageView
, bindings[0] as CardView
, bindings[4] as TextView
, bindings[2] as TextView
, bindings[3] as TextView
) {
    /**
     * Bits: 0x1 counter, 0x2 item, 0x4 list view model, 0x8 full rebind. Mask 0xA drives the item
     * views, and 0xD drives the title's input type.
     */
    // The variables are kept in the base class's fields
    @get:JvmName("itemField") @set:JvmName("itemField")
    private var item: KeyboardCode?
        get() = mItem
        set(value) { mItem = value }
    @get:JvmName("listViewModelField") @set:JvmName("listViewModelField")
    private var listViewModel: KeyboardCodeListViewModel?
        get() = mListViewModel
        set(value) { mListViewModel = value }

    // Starts at -1, but the init block resets it to the full-rebind bit 0x8.
    @JvmField
    var dirtyFlags: Long = -1

    // Only local id 0, the counter LiveData registered in executeBindings, is observed. The item
    // is not observed, so changes inside it show only after setItem or invalidateAll.
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        var changed = false
        if (localFieldId != 0) {
            return false
        }
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
                changed = true
            }
        }
        return changed
    }

    // Id 2 matches the item case in setVariable.
    override fun setItem(Item: KeyboardCode?) {
        this.item = Item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    // Id 5 matches the list view model case in setVariable.
    override fun setListViewModel(ListViewModel: KeyboardCodeListViewModel?) {
        this.listViewModel = ListViewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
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
        val keyboardCode = item
        val listModel = listViewModel
        var inputType = 0
        var itemDescribeViewGetContext: String? = null
        var itemCodeType: KeyboardCodeType? = null
        var itemAvatar: Avatar? = null
        var itemUserName: String? = null
        var itemDisplayCode: String? = null
        var showUserName = false
        if ((dirtyFlags and 0xAL) != 0L) {
            // A null item leaves every text and the avatar null.
            if (keyboardCode != null) {
                itemDescribeViewGetContext = keyboardCode.describe(root.context)
                itemCodeType = keyboardCode.codeType
                itemAvatar = keyboardCode.avatar
                itemUserName = keyboardCode.userName
                itemDisplayCode = keyboardCode.displayCode
            }
            // Example: a null item gives a null type, which differs from UNDER_CONSTRAINT, so
            // showUserName is true even though the user name is null.
            showUserName = itemCodeType != KeyboardCodeType.UNDER_CONSTRAINT
        }
        val counterFlags = dirtyFlags and 0xDL
        if (counterFlags != 0L) {
            val listViewModelCounter = listModel?.counter
            updateLiveDataRegistration(0, listViewModelCounter)
            // safeUnbox maps a null counter to 0, so a null model or value masks the code.
            val hasCodes = safeUnbox(listViewModelCounter?.value as Int?) > 0
            if (counterFlags != 0L) {
                dirtyFlags = dirtyFlags or if (hasCodes) 0x20L else 0x10L
            }
            // Codes are shown as plain text while the counter is positive, otherwise masked as a password
            inputType = if (hasCodes) InputType.TYPE_CLASS_TEXT else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        if ((dirtyFlags and 0xAL) != 0L) {
            applyAvatarStyle(imageView, itemAvatar, itemCodeType)
            TextViewBindingAdapter.setText(titleText, itemDisplayCode)
            TextViewBindingAdapter.setText(subtitleText, itemDescribeViewGetContext)
            // Rows of type UNDER_CONSTRAINT use the SubTitle1 style and all others use SubTitle3.
            subtitleText.setTextAppearance(if (itemCodeType == KeyboardCodeType.UNDER_CONSTRAINT) R.style.SubTitle1 else R.style.SubTitle3)
            TextViewBindingAdapter.setText(detailText, itemUserName)
            setVisible(detailText, showUserName)
        }
        // The input type is applied on counter, list view model or full-rebind changes, but not on
        // item changes, since 0xD excludes 0x2.
        if ((dirtyFlags and 0xDL) != 0L && Build.VERSION.SDK_INT >= 3) {
            titleText.inputType = inputType
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    // Bit 0x8 lies in both 0xA and 0xD, so it refreshes every view.
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L
        }
        requestRebind()
    }

    // Ids 2 and 5 select the item and the list view model; any other id returns false.
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            2 -> setItem(variable as KeyboardCode?)
            5 -> setListViewModel(variable as KeyboardCodeListViewModel?)
            else -> return false
        }
        return true
    }

    companion object {
        @JvmField
        val VIEW_IDS: SparseIntArray = SparseIntArray()

        init {
            VIEW_IDS.put(R.id.linearLayout, 5)
            VIEW_IDS.put(R.id.chevron_img, 6)
        }
    }

    init {
        imageView.tag = null
        cardView.tag = null
        titleText.tag = null
        subtitleText.tag = null
        detailText.tag = null
        // Stores this binding on the root view, so it can be looked up from that view.
        root.setTag(R.id.dataBinding, this)
        // Queues the first full bind.
        invalidateAll()
    }
}
