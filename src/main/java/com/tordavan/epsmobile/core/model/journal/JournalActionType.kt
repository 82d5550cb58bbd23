package com.tordavan.epsmobile.core.model.journal

/** How the monitoring centre acted on a journal item: a text message, a mail, a call in or out. */
enum class JournalActionType {
    SMS,
    MAIL,
    PHONE_CALL_IN,
    PHONE_CALL_OUT,
}
