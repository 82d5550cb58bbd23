/*
 * Holds one journal action's text, optional number, result and type.
 */
package app.journal

import com.tordavan.epsmobile.core.model.journal.JournalActionType

data class JournalAction(
    val action: String,
    val actionNumber: String?,
    val result: String?,
    val type: JournalActionType
)
