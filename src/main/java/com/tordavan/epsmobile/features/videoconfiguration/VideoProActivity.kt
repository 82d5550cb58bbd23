/*
 * Shows the pro video layout and installs its toolbar as the action bar, and the up button closes
 * the screen.
 */
package com.tordavan.epsmobile.features.videoconfiguration

import android.os.Bundle
import com.tordavan.epsmobile.features.common.views.EpsActivity
import com.tordavan.protection24.R

class VideoProActivity : EpsActivity(R.layout.activity_pro_video) {
    override fun onSupportNavigateUp(): Boolean {
        // Finishing returns to the screen that launched this one instead of going to a declared
        // parent.
        finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById(R.id.toolbar))
    }
}
