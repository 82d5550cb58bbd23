/*
 * Runs on Room's executor for EmailDao_Impl.insertAll and inserts the whole list inside one
 * transaction, so a failure part-way leaves none of it committed.
 */
package com.tordavan.epsmobile.database.dao

import com.tordavan.epsmobile.database.model.EmailEntity
import java.util.concurrent.Callable

class EmailInsertCallable(val dao: EmailDao_Impl, val `$emails`: List<EmailEntity>) : Callable<Unit> {
    override fun call() {
        dao.__db.beginTransaction()
        try {
            dao.__insertAdapterOfEmailEntity.insert(`$emails`)
            dao.__db.setTransactionSuccessful()
        } finally {
            dao.__db.endTransaction()
        }
    }
}
