/*
 * Extends the Material TextInputLayout so the collapsed floating label lines up with the
 * EditText's text instead of its edge. At construction it uses reflection to reach the layout's
 * private collapsingTextHelper, that helper's collapsedBounds Rect and its recalculate method.
 * After every layout pass it moves the Rect's left edge and calls recalculate. If any lookup
 * fails, all three fields stay null and layout behaves like a plain TextInputLayout.
 */
package com.tordavan.epsmobile.features.signo.views.inout

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class AvatarTextInputLayout(context: Context, attrs: AttributeSet?): TextInputLayout(context, attrs, 0) {

    // View가 화면에 그려지기 전에 EditText, Label 디자인 변경을 호출
    var collapsingHelper: Any?
    var collapsedBounds: Rect?
    var recalculateMethod: Method?

    init {
        var helperField: Field? = null
        var boundsField: Field? = null
        try {
            // Looked up by its declared name in TextInputLayout, so this depends on the Material
            // library's internal field names.
            helperField = TextInputLayout::class.java.getDeclaredField("collapsingTextHelper")
            helperField.isAccessible = true
            collapsingHelper = helperField.get(this)
            boundsField = collapsingHelper?.javaClass?.getDeclaredField("collapsedBounds")
            boundsField?.isAccessible = true
            // This is the helper's own Rect object, so changing its left edge in onLayout changes
            // the bounds the helper draws with.
            collapsedBounds = boundsField?.get(collapsingHelper) as Rect
            recalculateMethod = collapsingHelper?.javaClass?.getDeclaredMethod("recalculate")
        } catch (e: NoSuchFieldException) {
            // Every catch clears all three fields, so a lookup that fails partway never leaves
            // some of them set.
            collapsingHelper = null
            collapsedBounds = null
            recalculateMethod = null
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            collapsingHelper = null
            collapsedBounds = null
            recalculateMethod = null
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            collapsingHelper = null
            collapsedBounds = null
            recalculateMethod = null
            e.printStackTrace()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // A null helper means setup failed, so the label adjustment is skipped.
        if (collapsingHelper != null) {
            try {
                // For example, an EditText at left 16 with paddingLeft 12 puts the collapsed
                // label's left edge at 28.
                collapsedBounds?.left = editText?.left!! + editText?.paddingLeft!!
                // Runs after super.onLayout, so the adjusted edge is applied on top of the
                // parent's own layout pass.
                recalculateMethod?.invoke(collapsingHelper)
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }
}
