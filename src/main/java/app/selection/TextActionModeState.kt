/*
 * Holds the copy, paste, cut and select-all callbacks of a text action mode, plus its content
 * rectangle and an optional destroy action. A set callback puts its item into the menu and is what
 * a click on that item runs. populateMenu builds the menu once, and updateMenuItem later adds or
 * removes single items so that they follow the callbacks.
 */
package app.selection

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.compose.ui.platform.actionmodecallback.MenuItemOption
import g0.e_2

internal class TextActionModeState(
    val onDestroy: (() -> Unit)?
) {
    var contentRect: e_2 = e_2.e
    /**
     * Callbacks may be changed after the menu is built; the menu only follows once
     * onPrepareActionMode runs again.
     */
    var copyCallback: (() -> Unit)? = null
    var pasteCallback: (() -> Unit)? = null
    var cutCallback: (() -> Unit)? = null
    var selectAllCallback: (() -> Unit)? = null

    fun populateMenu(
        mode: ActionMode?,
        menu: Menu?,
    ) {
        // A null menu or mode throws IllegalArgumentException.
        require(menu != null)
        require(mode != null)
        // Add menu items.
        copyCallback?.let { addMenuItem(menu, MenuItemOption.Copy) }
        pasteCallback?.let { addMenuItem(menu, MenuItemOption.Paste) }
        cutCallback?.let { addMenuItem(menu, MenuItemOption.Cut) }
        selectAllCallback?.let { addMenuItem(menu, MenuItemOption.SelectAll) }
    }

    fun handleMenuItemClick(
        mode: ActionMode?,
        item: MenuItem?
    ): Boolean {
        // A null item throws. An id that matches none of the four options returns false and leaves
        // the mode open. A known id finishes the mode and returns true even if its callback is
        // unset.
        when (item!!.itemId) {
            MenuItemOption.Copy.id -> copyCallback?.invoke()
            MenuItemOption.Paste.id -> pasteCallback?.invoke()
            MenuItemOption.Cut.id -> cutCallback?.invoke()
            MenuItemOption.SelectAll.id -> selectAllCallback?.invoke()
            else -> return false
        }
        mode?.finish()
        return true
    }

    companion object {

        @JvmStatic
        fun addMenuItem(menu: Menu, item: MenuItemOption) {
            // Items go in group 0 at the option's order and are shown in the bar when room allows.
            menu
                .add(
                    0,
                    item.id,
                    item.order,
                    item.titleResource
                )
                .setShowAsAction(
                    MenuItem.SHOW_AS_ACTION_IF_ROOM
                )
        }

        @JvmStatic
        fun updateMenuItem(
            menu: Menu,
            item: MenuItemOption,
            callback: (() -> Unit)?,
        ) {
            // Looking the id up first keeps repeated calls from adding duplicates, and removal
            // only touches an item that exists.
            if (callback != null && menu.findItem(item.id) == null) {
                addMenuItem(menu, item)
            } else if (callback == null && menu.findItem(item.id) != null) {
                menu.removeItem(item.id)
            }
        }

    }
}
