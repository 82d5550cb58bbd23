/*
 * Adapts TextActionModeState to ActionMode.Callback2, the callback type that also supplies a
 * content rectangle. Creating the mode fills the menu. Each later prepare syncs the items with the
 * callbacks set at that moment. Clicks and destroy are forwarded, and the rectangle is read from
 * the state's contentRect on every request.
 */
package app.selection

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.compose.ui.platform.actionmodecallback.MenuItemOption

internal class ActionModeCallbackWrapper(
    private val callback: TextActionModeState
) : ActionMode.Callback2() {
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean =
        callback.handleMenuItemClick(mode, item)

    /**
     * Returning true lets the action mode start; a null mode or menu makes populateMenu throw
     * instead.
     */
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        callback.populateMenu(mode, menu)
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        callback.onDestroy?.invoke()
    }

    /**
     * The four coordinates are truncated toward zero by toInt, so 12.9 becomes 12, and are passed
     * as left, top, right and bottom. A null outRect receives nothing.
     */
    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
        val rect = callback.contentRect
        if (outRect != null) {
            outRect.set(
                rect.a.toInt(),
                rect.b.toInt(),
                rect.c.toInt(),
                rect.d.toInt()
            )
        }
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // With no mode or menu nothing changes, and false reports that the menu was not updated.
        if (mode == null || menu == null) return false
        // Adds or removes each item depending on whether its callback is set.
        TextActionModeState.updateMenuItem(menu, MenuItemOption.Copy, callback.copyCallback)
        TextActionModeState.updateMenuItem(menu, MenuItemOption.Paste, callback.pasteCallback)
        TextActionModeState.updateMenuItem(menu, MenuItemOption.Cut, callback.cutCallback)
        TextActionModeState.updateMenuItem(menu, MenuItemOption.SelectAll, callback.selectAllCallback)
        return true
    }
}
