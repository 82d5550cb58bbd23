package com.tordavan.epsmobile.features.home.views

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.tordavan.protection24.R

/**
 * Screen where the user puts the home tiles in the order of their choice.
 */
class ConfigurationTileOrderActivity : ConfigurationTileOrderActivityBase(0) {

    /**
     * Up closes this screen; returning true marks it handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.conf_tile_order_title)
    }
}
