/*
 * Shows a journal item that arrives as JSON in the launching intent, sets the layout's toolbar as
 * action bar, and titles the screen from the item's type. Gson parses the item lazily on first
 * access, which here is in onCreate after super.onCreate. The up arrow just finishes the activity.
 */
package com.tordavan.epsmobile.features.journal.views

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.tordavan.epsmobile.models.journal.JournalItem
import com.tordavan.epsmobile.models.signo.JournalItemType
import com.tordavan.protection24.R
import com.google.gson.Gson

open class JournalDetailActivity : JournalDetailActivityBase(0) {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    val journalItem: JournalItem by lazy {
        val gson = Gson()
        gson.fromJson(intent?.getStringExtra("EXTRA_JOURNAL_ITEM_JSON"), JournalItem::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        // Water rule alerts take their title from the close type, and temperature alerts from the
        // device type; every other type uses its own label.
        title = when (journalItem.signoType) {

            JournalItemType.WATER_RULE_ALERT -> {
                journalItem.alertCloseType.toLabel()
            }

            JournalItemType.TEMPERATURE_ALERT -> {
                journalItem.deviceType.toLabel()
            }

            else -> {
                journalItem.signoType.toLabel()
            }
        }
    }
}
