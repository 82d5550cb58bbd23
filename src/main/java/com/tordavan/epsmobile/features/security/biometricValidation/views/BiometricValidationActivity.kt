/*
 * Hosts BiometricValidationFragment, passing it the title and subtitle read from intent extras as
 * fragment arguments with no back-stack key, so the fragment reports success by setting this
 * activity's result and finishing it. Back presses finish the activity with a slide-out-to-bottom
 * animation. The toolbar up button first marks the result as cancelled.
 */
package com.tordavan.epsmobile.features.security.biometricValidation.views

import android.app.Activity
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.add
import androidx.fragment.app.commit
import com.tordavan.epsmobile.features.common.views.EpsActivity
import com.tordavan.protection24.R

internal class BiometricValidationActivity : EpsActivity(R.layout.activity_biometric_validation) {

    private val toolbar by lazy {
        findViewById<Toolbar>(R.id.toolbar)
    }
    /**
     * A missing extra becomes an empty string, so the fragment arguments always get a non-null
     * title and subtitle.
     */
    private val title by lazy {
        intent?.getStringExtra("EXTRA_TITLE").orEmpty()
    }
    private val subtitle by lazy {
        intent?.getStringExtra("EXTRA_SUBTITLE").orEmpty()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Set before dispatching back so that the registered callback's finish() returns
        // RESULT_CANCELED to the caller.
        setResult(Activity.RESULT_CANCELED)
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces default back handling so every back press, including the one from the up
        // button, runs the custom exit animation.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                    overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom)
                }
            }
        )
        toolbar.apply {
            // An empty title leaves the toolbar's existing title instead of blanking it.
            this@BiometricValidationActivity.title.ifEmpty { null }?.let { this.title = it }
        }
        setSupportActionBar(toolbar)
        supportFragmentManager.commit {
            setReorderingAllowed(true)
            // A null backstackEntryKey sends the fragment down its setResult/finish path rather
            // than setBackStackData.
            add<BiometricValidationFragment>(
                R.id.fragment_container_view,
                args = BiometricValidationFragmentArgs(
                    title = title,
                    subtitle = subtitle,
                    backstackEntryKey = null,
                    backstackEntryArgs = null
                ).toBundle()
            )
        }
    }
}
