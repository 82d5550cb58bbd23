/*
 * Represents one numbered keyboard code slot with its user, code and avatar, and is Serializable;
 * its type selects the string used to describe it.
 */
package com.tordavan.epsmobile.features.keyboardcodes.data.model.entities

import android.content.Context
import com.tordavan.epsmobile.features.avatarbottomsheet.model.Avatar
import java.io.Serializable

data class KeyboardCode(
    val index: Int,
    val userName: String?,
    val code: String?,
    val avatar: Avatar?,
    val codeType: KeyboardCodeType
) : Serializable {
    /**
     * Derives the type from the index: 0 becomes MASTER, 9 becomes UNDER_CONSTRAINT and any other,
     * e.g. 3, becomes USER.
     */
    constructor(
        index: Int,
        userName: String?,
        code: String?,
        avatar: Avatar?
    ) : this(index, userName, code, avatar, when (index) {
        0 ->  KeyboardCodeType.MASTER
        9 ->  KeyboardCodeType.UNDER_CONSTRAINT
        else ->  KeyboardCodeType.USER
    })

    val displayCode: String
        get() = code ?: "----"

    /**
     * Formats the type's string resource with the index as its argument.
     */
    fun describe(context: Context): String {
        return context.getString(codeType.resId, index)
    }
}
