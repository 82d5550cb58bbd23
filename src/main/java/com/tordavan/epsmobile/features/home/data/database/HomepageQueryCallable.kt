/*
 * Runs one Room query against the database held by the given HomepageDaoImpl and turns the first
 * row of the result into a nested HomepageResponse, or into null when the query returns no rows.
 * The call first resolves every expected column name to an index, then reads the row, rebuilding
 * seven sections (fire, security, temperature, water, carbon, system last state and shutters) from
 * their prefixed flat columns. Each section, and each nested alert or state inside it, becomes
 * null when all of the columns it covers are NULL. Many text columns are turned into typed values
 * through helpers on the dao and on dao.converters. The cursor is closed at the end of each call,
 * while the query object is released only when the callable is finalized.
 */
package com.tordavan.epsmobile.features.home.data.database

import android.database.Cursor

import androidx.room.RoomSQLiteQuery

import com.tordavan.epsmobile.features.home.data.model.HomepageCarbon
import com.tordavan.epsmobile.features.home.data.model.HomepageFire
import com.tordavan.epsmobile.features.home.data.model.HomepageLastState
import com.tordavan.epsmobile.features.home.data.model.HomepageResponse
import com.tordavan.epsmobile.features.home.data.model.HomepageSecurity
import com.tordavan.epsmobile.features.home.data.model.HomepageShutters
import com.tordavan.epsmobile.features.home.data.model.HomepageTemperature
import com.tordavan.epsmobile.features.home.data.model.HomepageWater
import com.tordavan.epsmobile.features.home.data.model.ValveStateResponse


import java.util.concurrent.Callable
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

/**
 * HomepageQueryCallable.kt : Callable<HomepageResponse?> to execute a query against the database.
 */
class HomepageQueryCallable(
    val dao: HomepageDaoImpl,
    val query: RoomSQLiteQuery
): Callable<HomepageResponse?> {

    /**
     * Builds the result in three steps: open a cursor for the query, look up all column indexes by
     * name, then read at most the first row. The indexes come from getColumnIndexOrThrow, so a
     * query whose projection lacks any one of these names fails with an exception before any row
     * is read, even when the result would be empty. Rows after the first are ignored. The method
     * does not release the query, so it can be called again on the same instance. Whatever it
     * throws while reading still passes through the finally block that closes the cursor.
     */
    override fun call(): HomepageResponse? {
        // Inside this block this refers to the RoomSQLiteQuery held by the callable, which is why
        // the next line passes this as the statement to run.
        return with(query) {
            // androidx.room.util.query runs the statement on dao.__db and returns the cursor. The
            // false and null arguments fill its copy flag and cancellation signal, so no
            // cancellation signal is attached here.
            val cursor: Cursor = query(dao.__db, this, false, null)
            // Everything from index lookup to row mapping sits inside try, so the cursor opened
            // above is closed even when a column is missing or a converter throws.
            try {

                // Indexes are looked up once by column name, so the order of columns in the query
                // does not matter; only the names must match. Names follow an owner_field pattern,
                // and nested objects add another prefix: for example, fire_lastAlert_id feeds
                // HomepageFire.Alert.id. The numbered suffixes only order variables within a
                // section and are not column positions.
                val fieldId = getColumnIndexOrThrow(cursor, "id");
                // fieldIdFire through fieldIdFire_3 hold the section's own fields, and
                // fieldIdFire_4 through fieldIdFire_11 hold its last alert. The section null check
                // below tests all twelve, and the alert check tests only the last eight.
                val fieldIdFire = getColumnIndexOrThrow(cursor, "fire_defectiveDevices");
                val fieldIdFire_1 = getColumnIndexOrThrow(cursor, "fire_fireStatus");
                val fieldIdFire_2 = getColumnIndexOrThrow(cursor, "fire_smokeDetectors");
                val fieldIdFire_3 = getColumnIndexOrThrow(cursor, "fire_technicalIssue");
                val fieldIdFire_4 = getColumnIndexOrThrow(cursor, "fire_lastAlert_id");
                val fieldIdFire_5 = getColumnIndexOrThrow(cursor, "fire_lastAlert_zone");
                val fieldIdFire_6 = getColumnIndexOrThrow(cursor, "fire_lastAlert_date");
                val fieldIdFire_7 = getColumnIndexOrThrow(cursor, "fire_lastAlert_nbPhotos");
                val fieldIdFire_8 = getColumnIndexOrThrow(cursor, "fire_lastAlert_nbVideos");
                val fieldIdFire_9 = getColumnIndexOrThrow(cursor, "fire_lastAlert_label");
                val fieldIdFire_10 = getColumnIndexOrThrow(cursor, "fire_lastAlert_typeTimeLineItem");
                val fieldIdFire_11 = getColumnIndexOrThrow(cursor, "fire_lastAlert_carbonRate");
                // Security has thirteen columns: fieldIdSecurity to fieldIdSecurity_2 for its own
                // fields, _3 to _10 for its last alert and _11 to _12 for its maintenance status.
                // Each of these groups gets its own all-NULL check further down.
                val fieldIdSecurity = getColumnIndexOrThrow(cursor, "security_defectiveDevices");

                val fieldIdSecurity_1 = getColumnIndexOrThrow(cursor, "security_technicalIssue");
                // The column name keeps the spelling accesLivePrivateMode, which matches the field
                // of the same name on HomepageSecurity.
                val fieldIdSecurity_2 = getColumnIndexOrThrow(cursor, "security_accesLivePrivateMode");
                val fieldIdSecurity_3 = getColumnIndexOrThrow(cursor, "security_lastAlert_id");
                val fieldIdSecurity_4 = getColumnIndexOrThrow(cursor, "security_lastAlert_zone");
                val fieldIdSecurity_5 = getColumnIndexOrThrow(cursor, "security_lastAlert_date");
                val fieldIdSecurity_6 = getColumnIndexOrThrow(cursor, "security_lastAlert_typeTimeLineItem");
                val fieldIdSecurity_7 = getColumnIndexOrThrow(cursor, "security_lastAlert_label");
                val fieldIdSecurity_8 = getColumnIndexOrThrow(cursor, "security_lastAlert_nbPhotos");
                val fieldIdSecurity_9 = getColumnIndexOrThrow(cursor, "security_lastAlert_nbVideos");
                val fieldIdSecurity_10 = getColumnIndexOrThrow(cursor, "security_lastAlert_status");
                val fieldIdSecurity_11 = getColumnIndexOrThrow(cursor, "security_maintenanceStatus_dateEnd");
                val fieldIdSecurity_12 = getColumnIndexOrThrow(cursor, "security_maintenanceStatus_state");
                // Temperature has no nested object. Its six columns map straight to
                // HomepageTemperature fields, and temperature_lastAlerts is read as a single
                // string that the converters turn into a list.
                val fieldIdTemperature = getColumnIndexOrThrow(cursor, "temperature_defectiveDevices");

                val fieldIdTemperature_1 = getColumnIndexOrThrow(cursor, "temperature_tempStatus");
                val fieldIdTemperature_2 = getColumnIndexOrThrow(cursor, "temperature_nbActiveDevices");
                val fieldIdTemperature_3 = getColumnIndexOrThrow(cursor, "temperature_nbDevices");
                val fieldIdTemperature_4 = getColumnIndexOrThrow(cursor, "temperature_lastAlerts");
                val fieldIdTemperature_5 = getColumnIndexOrThrow(cursor, "temperature_technicalIssue");
                // Water puts its status first: fieldIdWater is waterStatus, fieldIdWater_1 and _2
                // are the plain section fields and _3 to _9 belong to the last alert.
                val fieldIdWater = getColumnIndexOrThrow(cursor, "water_waterStatus");
                val fieldIdWater_1 = getColumnIndexOrThrow(cursor, "water_defectiveDevices");
                val fieldIdWater_2 = getColumnIndexOrThrow(cursor, "water_technicalIssue");
                val fieldIdWater_3 = getColumnIndexOrThrow(cursor, "water_lastAlert_id");
                val fieldIdWater_4 = getColumnIndexOrThrow(cursor, "water_lastAlert_label");
                val fieldIdWater_5 = getColumnIndexOrThrow(cursor, "water_lastAlert_date");
                val fieldIdWater_6 = getColumnIndexOrThrow(cursor, "water_lastAlert_debit");
                val fieldIdWater_7 = getColumnIndexOrThrow(cursor, "water_lastAlert_alertReason");
                val fieldIdWater_8 = getColumnIndexOrThrow(cursor, "water_lastAlert_notificationParams");
                val fieldIdWater_9 = getColumnIndexOrThrow(cursor, "water_lastAlert_typeTimeLineItem");
                // The carbon columns mirror the fire columns one for one, including the carbonRate
                // field of the last alert.
                val fieldIdCarbon = getColumnIndexOrThrow(cursor, "carbon_defectiveDevices");

                val fieldIdCarbon_1 = getColumnIndexOrThrow(cursor, "carbon_carbonStatus");
                val fieldIdCarbon_2 = getColumnIndexOrThrow(cursor, "carbon_carbonDetectors");
                val fieldIdCarbon_3 = getColumnIndexOrThrow(cursor, "carbon_technicalIssue");
                val fieldIdCarbon_4 = getColumnIndexOrThrow(cursor, "carbon_lastAlert_id");
                val fieldIdCarbon_5 = getColumnIndexOrThrow(cursor, "carbon_lastAlert_zone");
                val fieldIdCarbon_6 = getColumnIndexOrThrow(cursor, "carbon_lastAlert_date");
                val fieldIdCarbon_7 = getColumnIndexOrThrow(cursor, "carbon_lastAlert_nbPhotos");
                val fieldIdCarbon_8 = getColumnIndexOrThrow(cursor, "carbon_lastAlert_nbVideos");
                val fieldIdCarbon_9 = getColumnIndexOrThrow(cursor, "carbon_lastAlert_label");
                val fieldIdCarbon_10 = getColumnIndexOrThrow(cursor, "carbon_lastAlert_typeTimeLineItem");
                val fieldIdCarbon_11 = getColumnIndexOrThrow(cursor, "carbon_lastAlert_carbonRate");
                // The system last state spans two prefixes: three columns of its own and nine
                // under systemLastState_valveState_ for the nested ValveStateResponse. Its outer
                // null check includes all twelve, so a row with only valve data still produces a
                // HomepageLastState.
                val fieldIdSystemLastState = getColumnIndexOrThrow(cursor, "systemLastState_securityMode");

                val fieldIdSystemLastState_1 = getColumnIndexOrThrow(cursor, "systemLastState_securityProcedure");
                val fieldIdSystemLastState_2 = getColumnIndexOrThrow(cursor, "systemLastState_lastUpdate");
                val fieldIdValveState = getColumnIndexOrThrow(cursor, "systemLastState_valveState_valveStatus");
                val fieldIdValveState_1 = getColumnIndexOrThrow(cursor, "systemLastState_valveState_sensorStatus");
                val fieldIdValveState_2 = getColumnIndexOrThrow(cursor, "systemLastState_valveState_valveMode");
                val fieldIdValveState_3 = getColumnIndexOrThrow(cursor, "systemLastState_valveState_securityClosed");
                val fieldIdValveState_4 = getColumnIndexOrThrow(cursor, "systemLastState_valveState_valveSecurityCloseType");
                val fieldIdValveState_5 = getColumnIndexOrThrow(cursor, "systemLastState_valveState_nextActionType");
                val fieldIdValveState_6 = getColumnIndexOrThrow(cursor, "systemLastState_valveState_nextActionDate");
                val fieldIdValveState_7 = getColumnIndexOrThrow(cursor, "systemLastState_valveState_averageConsumption");
                val fieldIdValveState_8 = getColumnIndexOrThrow(cursor, "systemLastState_valveState_waterPrice");
                // In the shutter group, _4 to _6 form the last alert, which has no id, date or
                // label column, and _3 is the shutter count on the section itself.
                val fieldIdShutter = getColumnIndexOrThrow(cursor, "shutter_defectiveDevices");
                val fieldIdShutter_1 = getColumnIndexOrThrow(cursor, "shutter_shutterStatus");

                val fieldIdShutter_2 = getColumnIndexOrThrow(cursor, "shutter_technicalIssue");
                val fieldIdShutter_3 = getColumnIndexOrThrow(cursor, "shutter_nbShutters");
                val fieldIdShutter_4 = getColumnIndexOrThrow(cursor, "shutter_lastAlert_zone");
                val fieldIdShutter_5 = getColumnIndexOrThrow(cursor, "shutter_lastAlert_nbPhotos");
                val fieldIdShutter_6 = getColumnIndexOrThrow(cursor, "shutter_lastAlert_nbVideos");

                // moveToFirst returns false on an empty cursor, which yields null instead of a
                // response. When it succeeds, only this single row is mapped.
                val result: HomepageResponse? = if (cursor.moveToFirst()) {
                    // Every section argument follows the same pattern. If all of its columns are
                    // NULL the field becomes null; otherwise the object is built, and each
                    // nullable column is read behind an isNull guard. Example: a row whose only
                    // non-NULL fire column is fire_fireStatus gives a HomepageFire with fireStatus
                    // set and defectiveDevices, lastAlert, smokeDetectors and technicalIssue all
                    // null. The top-level id is read with getInt and has no isNull guard.
                    HomepageResponse(
                        id = cursor.getInt(fieldId),
                        fire = if (cursor.isNull(fieldIdFire) &&
                            cursor.isNull(fieldIdFire_1) &&
                            cursor.isNull(fieldIdFire_2) &&
                            cursor.isNull(fieldIdFire_3) &&
                            cursor.isNull(fieldIdFire_4) &&
                            cursor.isNull(fieldIdFire_5) &&
                            cursor.isNull(fieldIdFire_6) &&
                            cursor.isNull(fieldIdFire_7) &&
                            cursor.isNull(fieldIdFire_8) &&
                            cursor.isNull(fieldIdFire_9) &&
                            cursor.isNull(fieldIdFire_10) &&
                            cursor.isNull(fieldIdFire_11)) {
                            // This is null only when all twelve fire columns are NULL. A single
                            // non-NULL column, even one inside the last alert, is enough to build
                            // the section.
                            null
                        } else {
                            // The named arguments appear in a different order from the column
                            // lookups. Named arguments make that order irrelevant to Kotlin, but
                            // the index variable given to each field must match the column looked
                            // up for it above.
                            HomepageFire(
                                defectiveDevices = if (cursor.isNull(fieldIdFire)) {
                                    null
                                } else {
                                    // isNull runs before getString so that a NULL column becomes a
                                    // Kotlin null, and ?.let then skips the converter entirely.
                                    cursor.getString(fieldIdFire)
                                }?.let {
                                    // defectiveDevices is stored as one text column and expanded
                                    // into a list by dao.converters. The same converter is used by
                                    // the security, temperature, water, carbon and shutter
                                    // sections.
                                    dao.converters.toDefectiveDeviceList(
                                        it
                                    )
                                },
                                fireStatus = if (cursor.isNull(fieldIdFire_1)) {
                                    null
                                } else {
                                    cursor.getString(fieldIdFire_1)
                                }?.let {
                                    // Enum-like text columns go through dao helpers such as
                                    // toServiceState, toIssue and toJournalItemType. Only
                                    // list-shaped JSON-style columns go through
                                    // dao.converters.
                                    dao.toServiceState(
                                        it
                                    )
                                },
                                lastAlert = if (cursor.isNull(fieldIdFire_4) &&
                                    cursor.isNull(fieldIdFire_5) &&
                                    cursor.isNull(fieldIdFire_6) &&
                                    cursor.isNull(fieldIdFire_7) &&
                                    cursor.isNull(fieldIdFire_8) &&
                                    cursor.isNull(fieldIdFire_9) &&
                                    cursor.isNull(fieldIdFire_10) &&
                                    cursor.isNull(fieldIdFire_11)) {
                                    // The alert test covers only the fire_lastAlert_* columns. A
                                    // fire section with status data but no alert data therefore
                                    // keeps lastAlert null while the section itself is non-null.
                                    null
                                } else {
                                    // id, zone, date and label are read without isNull guards,
                                    // unlike nbPhotos, nbVideos, typeTimeLineItem and carbonRate.
                                    // The alert is built once any alert column is non-NULL, so
                                    // these four are taken exactly as getLong and getString return
                                    // them.
                                    HomepageFire.Alert(
                                        id = cursor.getLong(fieldIdFire_4),
                                        zone = cursor.getString(fieldIdFire_5),
                                        date = cursor.getLong(fieldIdFire_6),
                                        nbPhotos = if (cursor.isNull(fieldIdFire_7)) {
                                            null
                                        } else {
                                            // getInt is called only after isNull returns false, so
                                            // a NULL photo count stays null instead of being read
                                            // as a number.
                                            cursor.getInt(fieldIdFire_7)
                                        },
                                        nbVideos = if (cursor.isNull(fieldIdFire_8)) {
                                            null
                                        } else {
                                            cursor.getInt(fieldIdFire_8)
                                        },
                                        label = cursor.getString(fieldIdFire_9),
                                        typeTimeLineItem = if (cursor.isNull(fieldIdFire_10)) {
                                            null
                                        } else {
                                            cursor.getString(fieldIdFire_10)
                                        }?.let {
                                            // The timeline type is stored as text and turned into
                                            // its typed value by dao.toJournalItemType, the same
                                            // helper used for the security, water and carbon
                                            // alerts.
                                            dao.toJournalItemType(
                                                it
                                            )
                                        },
                                        carbonRate = if (cursor.isNull(fieldIdFire_11)) {
                                            null
                                        } else {
                                            // carbonRate belongs to the fire alert as well as the
                                            // carbon alert, and is read as an Int when present.
                                            cursor.getInt(fieldIdFire_11)
                                        }
                                    )
                                },
                                smokeDetectors = if (cursor.isNull(fieldIdFire_2)) {
                                    null
                                } else {
                                    cursor.getString(fieldIdFire_2)
                                }?.let {
                                    // smokeDetectors comes from one text column expanded into a
                                    // list by dao.converters.toDetectorList, which the carbon
                                    // section also uses for carbonDetectors.
                                    dao.converters.toDetectorList(
                                        it
                                    )
                                },
                                technicalIssue = if (cursor.isNull(fieldIdFire_3)) {
                                    null
                                } else {
                                    cursor.getString(fieldIdFire_3)
                                }?.let {
                                    // technicalIssue is read as text and mapped by dao.toIssue.
                                    // Every section except the system last state has this field
                                    // and maps it the same way.
                                    dao.toIssue(
                                        it
                                    )
                                }
                            )
                        },
                        security = if (cursor.isNull(fieldIdSecurity) &&
                            cursor.isNull(fieldIdSecurity_1) &&
                            cursor.isNull(fieldIdSecurity_2) &&
                            cursor.isNull(fieldIdSecurity_3) &&
                            cursor.isNull(fieldIdSecurity_4) &&
                            cursor.isNull(fieldIdSecurity_5) &&
                            cursor.isNull(fieldIdSecurity_6) &&
                            cursor.isNull(fieldIdSecurity_7) &&
                            cursor.isNull(fieldIdSecurity_8) &&
                            cursor.isNull(fieldIdSecurity_9) &&
                            cursor.isNull(fieldIdSecurity_10) &&
                            cursor.isNull(fieldIdSecurity_11) &&
                            cursor.isNull(fieldIdSecurity_12)) {
                            // This is null only when all thirteen security columns are NULL,
                            // including the two maintenance columns.
                            null
                        } else {
                            // Security holds two independent nested objects, lastAlert and
                            // maintenanceStatus. Each has its own all-NULL test, so either one can
                            // be null while the other is set.
                            HomepageSecurity(
                                defectiveDevices = if (cursor.isNull(fieldIdSecurity)) {
                                    null
                                } else {
                                    cursor.getString(fieldIdSecurity)
                                }?.let {
                                    dao.converters.toDefectiveDeviceList(
                                        it
                                    )
                                },
                                lastAlert = if (cursor.isNull(fieldIdSecurity_3) &&
                                    cursor.isNull(fieldIdSecurity_4) &&
                                    cursor.isNull(fieldIdSecurity_5) &&
                                    cursor.isNull(fieldIdSecurity_6) &&
                                    cursor.isNull(fieldIdSecurity_7) &&
                                    cursor.isNull(fieldIdSecurity_8) &&
                                    cursor.isNull(fieldIdSecurity_9) &&
                                    cursor.isNull(fieldIdSecurity_10)) {
                                    // This test covers the security_lastAlert_* columns,
                                    // fieldIdSecurity_3 to _10.
                                    null
                                } else {
                                    // Unlike the fire and carbon alerts, this alert guards label
                                    // with isNull and adds a status field. id, zone and date are
                                    // still read directly.
                                    HomepageSecurity.Alert(
                                        id = cursor.getLong(fieldIdSecurity_3),
                                        zone = cursor.getString(fieldIdSecurity_4),
                                        date = cursor.getLong(fieldIdSecurity_5),
                                        typeTimeLineItem = if (cursor.isNull(fieldIdSecurity_6)) {
                                            null
                                        } else {
                                            cursor.getString(fieldIdSecurity_6)
                                        }?.let {
                                            dao.toJournalItemType(
                                                it
                                            )
                                        },
                                        label = if (cursor.isNull(fieldIdSecurity_7)) {
                                            null
                                        } else {
                                            // label is nullable here, so a NULL
                                            // security_lastAlert_label gives a null label rather
                                            // than a read of the column.
                                            cursor.getString(fieldIdSecurity_7)
                                        },
                                        nbPhotos = if (cursor.isNull(fieldIdSecurity_8)) {
                                            null
                                        } else {
                                            cursor.getInt(fieldIdSecurity_8)
                                        },
                                        nbVideos = if (cursor.isNull(fieldIdSecurity_9)) {
                                            null
                                        } else {
                                            cursor.getInt(fieldIdSecurity_9)
                                        },
                                        status = if (cursor.isNull(fieldIdSecurity_10)) {
                                            null
                                        } else {
                                            cursor.getString(fieldIdSecurity_10)
                                        }?.let {
                                            // The alert status text is mapped by
                                            // dao.toAlertStatus, which only this alert uses.
                                            dao.toAlertStatus(
                                                it
                                            )
                                        }
                                    )
                                },
                                maintenanceStatus = if (cursor.isNull(fieldIdSecurity_11) &&
                                    cursor.isNull(fieldIdSecurity_12)) {
                                    // Example: with security_maintenanceStatus_dateEnd set and
                                    // security_maintenanceStatus_state NULL, a MaintenanceState is
                                    // built with that dateEnd and a null state.
                                    null
                                } else {
                                    HomepageSecurity.MaintenanceState(
                                        dateEnd = if (cursor.isNull(fieldIdSecurity_11)) {
                                            null
                                        } else {
                                            // dateEnd is read as a Long, like the other date
                                            // columns in this mapping.
                                            cursor.getLong(fieldIdSecurity_11)
                                        },
                                        state = if (cursor.isNull(fieldIdSecurity_12)) {
                                            null
                                        } else {
                                            cursor.getString(fieldIdSecurity_12)
                                        }?.let {
                                            // The maintenance state text goes through dao.toState.
                                            dao.toState(
                                                it
                                            )
                                        }
                                    )
                                },
                                technicalIssue = if (cursor.isNull(fieldIdSecurity_1)) {
                                    null
                                } else {
                                    cursor.getString(fieldIdSecurity_1)
                                }?.let {
                                    dao.toIssue(
                                        it
                                    )
                                },
                                accesLivePrivateMode = if (cursor.isNull(fieldIdSecurity_2)) {
                                    null
                                } else {
                                    cursor.getString(fieldIdSecurity_2)
                                }?.let {
                                    // accesLivePrivateMode is text mapped by dao.toPrivateMode, a
                                    // helper used only for this field.
                                    dao.toPrivateMode(
                                        it
                                    )
                                }
                            )
                        },
                        temperature = if (cursor.isNull(fieldIdTemperature) &&
                            cursor.isNull(fieldIdTemperature_1) &&
                            cursor.isNull(fieldIdTemperature_2) &&
                            cursor.isNull(fieldIdTemperature_3) &&
                            cursor.isNull(fieldIdTemperature_4) &&
                            cursor.isNull(fieldIdTemperature_5)) {
                            // This is null only when all six temperature columns are NULL.
                            null
                        } else {
                            HomepageTemperature(
                                defectiveDevices = if (cursor.isNull(fieldIdTemperature)) {
                                    null
                                } else {
                                    cursor.getString(fieldIdTemperature)
                                }?.let {
                                    dao.converters.toDefectiveDeviceList(
                                        it
                                    )
                                },
                                nbActiveDevices = if (cursor.isNull(fieldIdTemperature_2)) {
                                    null
                                } else {
                                    // nbActiveDevices and nbDevices are two separate columns.
                                    // Neither is derived from the other or from the defective
                                    // device list.
                                    cursor.getInt(fieldIdTemperature_2)
                                },
                                nbDevices = if (cursor.isNull(fieldIdTemperature_3)) {
                                    null
                                } else {
                                    cursor.getInt(fieldIdTemperature_3)
                                },
                                lastAlerts = if (cursor.isNull(fieldIdTemperature_4)) {
                                    null
                                } else {
                                    cursor.getString(fieldIdTemperature_4)
                                }?.let {
                                    // lastAlerts is one text column expanded into a list by
                                    // dao.converters.toTemperatureAlertList. Temperature is the
                                    // only section that holds a list of alerts instead of a single
                                    // nested alert.
                                    dao.converters.toTemperatureAlertList(
                                        it
                                    )
                                },
                                tempStatus = if (cursor.isNull(fieldIdTemperature_1)) {
                                    null
                                } else {
                                    cursor.getString(fieldIdTemperature_1)
                                }?.let {
                                    dao.toServiceState(
                                        it
                                    )
                                },
                                technicalIssue = if (cursor.isNull(fieldIdTemperature_5)) {
                                    null
                                } else {
                                    cursor.getString(fieldIdTemperature_5)
                                }?.let {
                                    dao.toIssue(
                                        it
                                    )
                                }
                            )
                        },
                        water = if (cursor.isNull(fieldIdWater) &&
                            cursor.isNull(fieldIdWater_1) &&
                            cursor.isNull(fieldIdWater_2) &&
                            cursor.isNull(fieldIdWater_3) &&
                            cursor.isNull(fieldIdWater_4) &&
                            cursor.isNull(fieldIdWater_5) &&
                            cursor.isNull(fieldIdWater_6) &&
                            cursor.isNull(fieldIdWater_7) &&
                            cursor.isNull(fieldIdWater_8) &&
                            cursor.isNull(fieldIdWater_9)) {
                            // This is null only when all ten water columns are NULL.
                            null
                        } else {
                            // waterStatus comes from the first water column and, like the other
                            // status fields, goes through dao.toServiceState.
                            HomepageWater(
                                waterStatus = if (cursor.isNull(fieldIdWater)) {
                                    null
                                } else {
                                    cursor.getString(fieldIdWater)
                                }?.let {
                                    dao.toServiceState(
                                        it
                                    )
                                },
                                lastAlert = if (cursor.isNull(fieldIdWater_3) &&
                                    cursor.isNull(fieldIdWater_4) &&
                                    cursor.isNull(fieldIdWater_5) &&
                                    cursor.isNull(fieldIdWater_6) &&
                                    cursor.isNull(fieldIdWater_7) &&
                                    cursor.isNull(fieldIdWater_8) &&
                                    cursor.isNull(fieldIdWater_9)) {
                                    null
                                } else {
                                    // This alert is built when any of the seven water_lastAlert_*
                                    // columns is non-NULL. id and date are read without guards,
                                    // while label, debit, alertReason, notificationParams and
                                    // typeTimeLineItem may each be null.
                                    HomepageWater.Alert(
                                        id = cursor.getLong(fieldIdWater_3),
                                        label = if (cursor.isNull(fieldIdWater_4)) {
                                            null
                                        } else {
                                            cursor.getString(fieldIdWater_4)
                                        },
                                        date = cursor.getLong(fieldIdWater_5),
                                        debit = if (cursor.isNull(fieldIdWater_6)) {
                                            null
                                        } else {
                                            // debit is the only water alert value read as a Float.
                                            cursor.getFloat(fieldIdWater_6)
                                        },
                                        alertReason = if (cursor.isNull(fieldIdWater_7)) {
                                            null
                                        } else {
                                            cursor.getString(fieldIdWater_7)
                                        }?.let {
                                            // The alertReason text is mapped by dao.toReason.
                                            dao.toReason(
                                                it
                                            )
                                        },
                                        notificationParams = if (cursor.isNull(fieldIdWater_8)) {
                                            null
                                        } else {
                                            cursor.getString(fieldIdWater_8)
                                        }?.let {
                                            // notificationParams is one text column expanded into
                                            // a list by dao.converters.toNotificationParamList.
                                            dao.converters.toNotificationParamList(
                                                it
                                            )
                                        },
                                        typeTimeLineItem = if (cursor.isNull(fieldIdWater_9)) {
                                            null
                                        } else {
                                            cursor.getString(fieldIdWater_9)
                                        }?.let {
                                            dao.toJournalItemType(
                                                it
                                            )
                                        }
                                    )
                                },
                                defectiveDevices = if (cursor.isNull(fieldIdWater_1)) {
                                    null
                                } else {
                                    cursor.getString(fieldIdWater_1)
                                }?.let {
                                    dao.converters.toDefectiveDeviceList(
                                        it
                                    )
                                },
                                technicalIssue = if (cursor.isNull(fieldIdWater_2)) {
                                    null
                                } else {
                                    cursor.getString(fieldIdWater_2)
                                }?.let {
                                    dao.toIssue(
                                        it
                                    )
                                }
                            )
                        },
                        carbon = if (cursor.isNull(fieldIdCarbon) &&
                            cursor.isNull(fieldIdCarbon_1) &&
                            cursor.isNull(fieldIdCarbon_2) &&
                            cursor.isNull(fieldIdCarbon_3) &&
                            cursor.isNull(fieldIdCarbon_4) &&
                            cursor.isNull(fieldIdCarbon_5) &&
                            cursor.isNull(fieldIdCarbon_6) &&
                            cursor.isNull(fieldIdCarbon_7) &&
                            cursor.isNull(fieldIdCarbon_8) &&
                            cursor.isNull(fieldIdCarbon_9) &&
                            cursor.isNull(fieldIdCarbon_10) &&
                            cursor.isNull(fieldIdCarbon_11)) {
                            // This is null only when all twelve carbon columns are NULL.
                            null
                        } else {
                            // HomepageCarbon is built the same way as HomepageFire above, with
                            // carbonStatus and carbonDetectors in place of fireStatus and
                            // smokeDetectors.
                            HomepageCarbon(
                                defectiveDevices = if (cursor.isNull(fieldIdCarbon)) {
                                    null
                                } else {
                                    cursor.getString(fieldIdCarbon)
                                }?.let {
                                    dao.converters.toDefectiveDeviceList(
                                        it
                                    )
                                },
                                carbonStatus = if (cursor.isNull(fieldIdCarbon_1)) {
                                    null
                                } else {
                                    cursor.getString(fieldIdCarbon_1)
                                }?.let {
                                    dao.toServiceState(
                                        it
                                    )
                                },
                                lastAlert = if (cursor.isNull(fieldIdCarbon_4) &&
                                    cursor.isNull(fieldIdCarbon_5) &&
                                    cursor.isNull(fieldIdCarbon_6) &&
                                    cursor.isNull(fieldIdCarbon_7) &&
                                    cursor.isNull(fieldIdCarbon_8) &&
                                    cursor.isNull(fieldIdCarbon_9) &&
                                    cursor.isNull(fieldIdCarbon_10) &&
                                    cursor.isNull(fieldIdCarbon_11)) {
                                    null
                                } else {
                                    // As in the fire alert, id, zone, date and label are read
                                    // without isNull guards.
                                    HomepageCarbon.Alert(
                                        id = cursor.getLong(fieldIdCarbon_4),
                                        zone = cursor.getString(fieldIdCarbon_5),
                                        date = cursor.getLong(fieldIdCarbon_6),
                                        nbPhotos = if (cursor.isNull(fieldIdCarbon_7)) {
                                            null
                                        } else {
                                            cursor.getInt(fieldIdCarbon_7)
                                        },
                                        nbVideos = if (cursor.isNull(fieldIdCarbon_8)) {
                                            null
                                        } else {
                                            cursor.getInt(fieldIdCarbon_8)
                                        },
                                        label = cursor.getString(fieldIdCarbon_9),
                                        typeTimeLineItem = if (cursor.isNull(fieldIdCarbon_10)) {
                                            null
                                        } else {
                                            cursor.getString(fieldIdCarbon_10)
                                        }?.let {
                                            dao.toJournalItemType(
                                                it
                                            )
                                        },
                                        carbonRate = if (cursor.isNull(fieldIdCarbon_11)) {
                                            null
                                        } else {
                                            // carbonRate is read as an Int only when the column is
                                            // non-NULL.
                                            cursor.getInt(fieldIdCarbon_11)
                                        }
                                    )
                                },
                                carbonDetectors = if (cursor.isNull(fieldIdCarbon_2)) {
                                    null
                                } else {
                                    cursor.getString(fieldIdCarbon_2)
                                }?.let {
                                    dao.converters.toDetectorList(
                                        it
                                    )
                                },
                                technicalIssue = if (cursor.isNull(fieldIdCarbon_3)) {
                                    null
                                } else {
                                    cursor.getString(fieldIdCarbon_3)
                                }?.let {
                                    dao.toIssue(
                                        it
                                    )
                                }
                            )
                        },
                        systemLastState = if (cursor.isNull(fieldIdSystemLastState) &&
                            cursor.isNull(fieldIdSystemLastState_1) &&
                            cursor.isNull(fieldIdSystemLastState_2) &&
                            cursor.isNull(fieldIdValveState) &&
                            cursor.isNull(fieldIdValveState_1) &&
                            cursor.isNull(fieldIdValveState_2) &&
                            cursor.isNull(fieldIdValveState_3) &&
                            cursor.isNull(fieldIdValveState_4) &&
                            cursor.isNull(fieldIdValveState_5) &&
                            cursor.isNull(fieldIdValveState_6) &&
                            cursor.isNull(fieldIdValveState_7) &&
                            cursor.isNull(fieldIdValveState_8)) {
                            // This is null only when all three systemLastState columns and all
                            // nine valve columns are NULL.
                            null
                        } else {
                            // securityMode is mapped by dao.toServiceState, the same helper used
                            // for the section status fields. securityProcedure is mapped by
                            // dao.toProcedure.
                            HomepageLastState(
                                securityMode = if (cursor.isNull(fieldIdSystemLastState)) {
                                    null
                                } else {
                                    cursor.getString(fieldIdSystemLastState)
                                }?.let {
                                    dao.toServiceState(
                                        it
                                    )
                                },
                                securityProcedure = if (cursor.isNull(fieldIdSystemLastState_1)) {
                                    null
                                } else {
                                    cursor.getString(fieldIdSystemLastState_1)
                                }?.let {
                                    dao.toProcedure(
                                        it
                                    )
                                },
                                lastUpdate = if (cursor.isNull(fieldIdSystemLastState_2)) {
                                    null
                                } else {
                                    // lastUpdate is a Long, read only when the column is non-NULL.
                                    cursor.getLong(fieldIdSystemLastState_2)
                                },
                                valveState = if (cursor.isNull(fieldIdValveState) &&
                                    cursor.isNull(fieldIdValveState_1) &&
                                    cursor.isNull(fieldIdValveState_2) &&
                                    cursor.isNull(fieldIdValveState_3) &&
                                    cursor.isNull(fieldIdValveState_4) &&
                                    cursor.isNull(fieldIdValveState_5) &&
                                    cursor.isNull(fieldIdValveState_6) &&
                                    cursor.isNull(fieldIdValveState_7) &&
                                    cursor.isNull(fieldIdValveState_8)) {
                                    // This tests only the nine valve columns. A row with
                                    // lastUpdate set and no valve data gives a HomepageLastState
                                    // whose valveState is null.
                                    null
                                } else {
                                    // securityClosed is derived from an integer column: 0 gives
                                    // false, and any other value, such as 1, gives true. Like
                                    // valveMode, it is read without an isNull guard.
                                    ValveStateResponse(
                                        valveStatus = if (cursor.isNull(fieldIdValveState)) {
                                            null
                                        } else {
                                            cursor.getString(fieldIdValveState)
                                        }?.let {
                                            dao.toServiceState(
                                                it
                                            )
                                        },
                                        sensorStatus = if (cursor.isNull(fieldIdValveState_1)) {
                                            null
                                        } else {
                                            cursor.getString(fieldIdValveState_1)
                                        }?.let {
                                            dao.toValveSensorState(
                                                it
                                            )
                                        },
                                        valveMode = cursor.getString(fieldIdValveState_2).let {
                                            // valveMode uses a plain let rather than ?.let, so the
                                            // value from getString goes to dao.toValveMode without
                                            // the null skip used for the other text columns.
                                            dao.toValveMode(
                                                it
                                            )
                                        },
                                        securityClosed = cursor.getInt(fieldIdValveState_3) != 0,
                                        valveSecurityCloseType = if (cursor.isNull(fieldIdValveState_4)) {
                                            null
                                        } else {
                                            cursor.getString(fieldIdValveState_4)
                                        }?.let {
                                            // The close type text is mapped by dao.toCloseType.
                                            dao.toCloseType(
                                                it
                                            )
                                        },
                                        nextActionType = if (cursor.isNull(fieldIdValveState_5)) {
                                            null
                                        } else {
                                            cursor.getString(fieldIdValveState_5)
                                        }?.let {
                                            // nextActionType is mapped by dao.toValveAction, and
                                            // nextActionDate below is read as a Long.
                                            dao.toValveAction(
                                                it
                                            )
                                        },
                                        nextActionDate = if (cursor.isNull(fieldIdValveState_6)) {
                                            null
                                        } else {
                                            cursor.getLong(fieldIdValveState_6)
                                        },
                                        averageConsumption = if (cursor.isNull(fieldIdValveState_7)) {
                                            null
                                        } else {
                                            // averageConsumption is read as a Float when present.
                                            cursor.getFloat(fieldIdValveState_7)
                                        },
                                        waterPrice = if (cursor.isNull(fieldIdValveState_8)) {
                                            null
                                        } else {
                                            // waterPrice stays a String, with no converter
                                            // applied.
                                            cursor.getString(fieldIdValveState_8)
                                        }
                                    )
                                }
                            )
                        },
                        shutter = if (cursor.isNull(fieldIdShutter) &&
                            cursor.isNull(fieldIdShutter_1) &&
                            cursor.isNull(fieldIdShutter_2) &&
                            cursor.isNull(fieldIdShutter_3) &&
                            cursor.isNull(fieldIdShutter_4) &&
                            cursor.isNull(fieldIdShutter_5) &&
                            cursor.isNull(fieldIdShutter_6)) {
                            // This is null only when all seven shutter columns are NULL.
                            null
                        } else {
                            HomepageShutters(
                                defectiveDevices = if (cursor.isNull(fieldIdShutter)) {
                                    null
                                } else {
                                    cursor.getString(fieldIdShutter)
                                }?.let {
                                    dao.converters.toDefectiveDeviceList(
                                        it
                                    )
                                },
                                shutterStatus = if (cursor.isNull(fieldIdShutter_1)) {
                                    null
                                } else {
                                    cursor.getString(fieldIdShutter_1)
                                }?.let {
                                    dao.toServiceState(
                                        it
                                    )
                                },
                                lastAlert = if (cursor.isNull(fieldIdShutter_4) &&
                                    cursor.isNull(fieldIdShutter_5) &&
                                    cursor.isNull(fieldIdShutter_6)) {
                                    // This tests only the three shutter_lastAlert_* columns, so
                                    // nbShutters and the other section fields do not affect
                                    // whether an alert is built.
                                    null
                                } else {
                                    // The shutter alert holds only zone and the two media counts,
                                    // and zone is read without an isNull guard.
                                    HomepageShutters.Alert(
                                        zone = cursor.getString(fieldIdShutter_4),
                                        nbPhotos = if (cursor.isNull(fieldIdShutter_5)) {
                                            null
                                        } else {
                                            cursor.getInt(fieldIdShutter_5)
                                        },
                                        nbVideos = if (cursor.isNull(fieldIdShutter_6)) {
                                            null
                                        } else {
                                            cursor.getInt(fieldIdShutter_6)
                                        }
                                    )
                                },
                                technicalIssue = if (cursor.isNull(fieldIdShutter_2)) {
                                    null
                                } else {
                                    cursor.getString(fieldIdShutter_2)
                                }?.let {
                                    dao.toIssue(
                                        it
                                    )
                                },
                                nbShutters = if (cursor.isNull(fieldIdShutter_3)) {
                                    null
                                } else {
                                    // nbShutters is read as an Int behind an isNull guard.
                                    cursor.getInt(fieldIdShutter_3)
                                }
                            )
                        }
                    )
                } else {
                    // An empty result set maps to null rather than to an empty response.
                    null
                }
                // result is the value of the with block and therefore of call.
                result
            } finally {
                // Closing here releases the cursor on every path, including exceptions from
                // missing columns or converters.
                cursor.close()
            }
        }
    }

    /**
     * Overrides Object.finalize so that the RoomSQLiteQuery is released when this callable is
     * garbage collected, not after each call. The query therefore stays usable for every call()
     * made on this instance until then.
     */
    protected fun finalize() {
        query.release()
    }
}
