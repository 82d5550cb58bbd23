/*
 * Runs a bill batch insert as a Callable: the DAO's adapter inserts every bill inside one
 * transaction, which is marked successful only after insert returns, so a throw rolls back the
 * batch.
 */
package com.tordavan.epsmobile.database.dao

import com.tordavan.epsmobile.database.model.BillEntity
import java.util.concurrent.Callable

class InsertBillsCallable(
    val dao: BillDaoImpl,
    bills: List<BillEntity>)
    : Callable<Unit> {
    val bills: List<BillEntity> = bills

    override fun call() {
        dao.database.beginTransaction()
        try {
            dao.insertionAdapter.insert(bills)
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
        }
    }
}
