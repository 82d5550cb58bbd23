/*
 * Provides a base bottom sheet dialog fragment that inflates the layout ID given to its
 * constructor. It also turns off the sheet's shape animations once the dialog is created. When
 * expandOnLayout is true, it waits for the first layout pass, stretches the sheet container to
 * full height and expands it. The dialog must exist before behavior is read. expandOnLayout must
 * be set before onViewCreated runs.
 */
package com.tordavan.epsmobile.features.common.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.tordavan.protection24.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class CommonBottomSheetFragment(
    @LayoutRes private val layoutResId: Int
) : BottomSheetDialogFragment() {

    /**
     * The property initializer further down runs as part of the primary constructor, before this
     * body. So this assignment overrides its false default.
     */
    constructor(@LayoutRes layoutResId: Int, expandOnLayout: Boolean) : this(layoutResId) {
        this.expandOnLayout = expandOnLayout
    }

    /**
     * The lazy cast reads dialog on first access. Touching this before onCreateDialog has produced
     * the dialog fails the cast on null.
     */
    val behavior: BottomSheetBehavior<FrameLayout> by lazy { (dialog as BottomSheetDialog).behavior }

    /**
     * This is final so subclasses cannot skip disabling the shape animations.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).behavior.disableShapeAnimations()
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return when (layoutResId) {
            // A layout ID of 0 means no view, so a subclass can build its content some other way.
            0 -> null
            else -> inflater.inflate(layoutResId, container, false)
        }
    }

    var expandOnLayout = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (expandOnLayout) {
            // Once laid out, stretch the sheet to full height and expand it
            view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // design_bottom_sheet is the Material container that hosts the inflated view.
                    // Changing its height to MATCH_PARENT is what makes the sheet fill the screen.
                    dialog?.findViewById<View>(R.id.design_bottom_sheet)
                        ?.let { bottomSheet ->
                            val params = bottomSheet.layoutParams.apply {
                                height = ViewGroup.LayoutParams.MATCH_PARENT
                            }
                            bottomSheet.layoutParams = params
                        }
                    behavior.apply {
                        // With fit-to-contents left on, the expanded state would stop at the
                        // content height instead of the full container.
                        isFitToContents = false
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                    // The listener removes itself, so the resize and expand happen once, not on
                    // every later layout pass.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }
}
