/*
 * Inserts a whole list of messages inside one transaction, so if any insert throws, none of them
 * are committed.
 */
package com.tordavan.epsmobile.features.messages.data

import com.tordavan.epsmobile.features.messages.data.entities.MessageEntity
import java.util.concurrent.Callable

class InsertAllCallable(
    val dao: MessageDaoImpl,
    val messages: List<MessageEntity>,
) : Callable<Unit> {
    override fun call() {
        dao.database.beginTransaction()
        try {
            dao.insertAdapter.insert(messages)
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
        }
    }
}
