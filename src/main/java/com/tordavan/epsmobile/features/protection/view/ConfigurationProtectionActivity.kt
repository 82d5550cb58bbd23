/*
 * Shows a protection configuration screen: onCreate makes the toolbar the action bar and takes the
 * title from the view model, and pressing up finishes the activity.
 */
package com.tordavan.epsmobile.features.protection.view

import android.os.Bundle
import androidx.activity.viewModels
import com.tordavan.protection24.R

class ConfigurationProtectionActivity : ConfigurationProtectionActivityBase(0) {
    private val viewModel by viewModels<ConfigurationProtectionViewModel>()

    override fun onSupportNavigateUp(): Boolean {
        // Up closes this screen rather than navigating to a parent.
        finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.setSupportActionBar(findViewById(R.id.toolbar))
        title = viewModel.titleText
    }
}
