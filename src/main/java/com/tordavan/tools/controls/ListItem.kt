package com.tordavan.tools.controls

/**
 * One row of a list: its view type, the object it shows, and whether a tap on it is reported.
 */
open class ListItem(val type: Int, val data: Any?, val isEnabled: Boolean) {
    constructor(data: Any?, isEnabled: Boolean) : this(0, data, isEnabled)
}

/**
 * A row that can be ticked; the flag is changed in place by the screens that own the list.
 */
class SelectableItem(data: Any?, var isSelected: Boolean) : ListItem(data, true)
