/*
 * Binds a ShuttersState to an INSERT OR REPLACE into shutter_state, so writing a row with an
 * existing id overwrites it. Enums are stored by their constant names, and the nullable counts and
 * flag become SQL NULL when absent. The property list is stored as JSON, using the Moshi instance
 * held by the HomepageDaoImpl converters.
 */
package com.tordavan.epsmobile.features.home.data.database

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.home.data.model.ShuttersState
import com.tordavan.epsmobile.models.RequestState
import com.tordavan.epsmobile.models.shutters.ShutterState
import com.squareup.moshi.Types

class ShuttersStateInsertAdapter(
    database: AppDatabase_Impl,
    private val homepageDao: HomepageDaoImpl,
) : EntityInsertionAdapter<ShuttersState>(database) {

    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `shutter_state` (`id`,`demandStatus`,`globalShuttersStatus`,`nbClosedShutters`,`nbOpenedShutters`,`allowOpenTemporarily`,`shuttersProperties`) VALUES (?,?,?,?,?,?,?)"

    /**
     * Placeholder indexes start at 1 and follow the column order in createQuery, so a change to
     * one must be mirrored in the other.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: ShuttersState) {
        statement.bindLong(1, entity.id.toLong())
        val demandStatus = entity.demandStatus
        // Because this when is an expression that lists every RequestState constant, adding a
        // constant to the enum stops compilation until it is given a stored name here.
        val demandStatusName = when (demandStatus) {
            RequestState.IN_PROGRESS -> "IN_PROGRESS"
            RequestState.OK -> "OK"
            RequestState.UNREACHABLE -> "UNREACHABLE"
            RequestState.ERROR -> "ERROR"
        }
        statement.bindString(2, demandStatusName)
        val globalShuttersStatus = entity.globalShuttersStatus
        val globalShuttersStatusName = when (globalShuttersStatus) {
            ShutterState.OPEN -> "OPEN"
            ShutterState.CLOSE -> "CLOSE"
            ShutterState.PARTIALLY_CLOSE -> "PARTIALLY_CLOSE"
        }
        statement.bindString(3, globalShuttersStatusName)
        val nbClosedShutters = entity.nbClosedShutters
        if (nbClosedShutters == null) {
            statement.bindNull(4)
        } else {
            statement.bindLong(4, nbClosedShutters.toLong())
        }
        val nbOpenedShutters = entity.nbOpenedShutters
        if (nbOpenedShutters == null) {
            statement.bindNull(5)
        } else {
            statement.bindLong(5, nbOpenedShutters.toLong())
        }
        val allowOpenTemporarily = entity.allowOpenTemporarily
        // The flag is stored as 1 for true and 0 for false, and stays NULL when absent; for
        // example, false binds 0 to column 6.
        val allowOpenTemporarilyValue: Int? = if (allowOpenTemporarily == null) {
            null
        } else {
            if (allowOpenTemporarily) 1 else 0
        }
        if (allowOpenTemporarilyValue == null) {
            statement.bindNull(6)
        } else {
            statement.bindLong(6, allowOpenTemporarilyValue.toLong())
        }
        val _tmpConverters = homepageDao.converters
        val _tmpShuttersProperties = entity.shuttersProperties
        // A parameterized List<Property> type lets Moshi build an adapter that knows the element
        // type, and the resulting JSON text fills column 7.
        val _tmp = _tmpConverters.moshi.adapter<List<ShuttersState.Property>>(
            Types.newParameterizedType(
                List::class.java,
                ShuttersState.Property::class.java,
            ),
        ).toJson(_tmpShuttersProperties)
        statement.bindString(7, _tmp)
    }
}
