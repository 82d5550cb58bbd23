package com.tordavan.epsmobile.helpers

import android.annotation.SuppressLint
import application.ApplicationBase as AppComponent
import com.tordavan.epsmobile.network.EpsApiClient
import helpers.ActivityHelper
import app.ui.AppPreferences

/**
 * Defines and provides lazily created instances shared by other classes.
 */
@SuppressLint("StaticFieldLeak")
object EBeanHelper {
    /** Lazy instance of the network client. */
    val network: EpsApiClient by lazy { EpsApiClient.getInstance(AppComponent.get()) }

    /** Lazy instance of the AppPreferences class. */
    val preferences: AppPreferences by lazy { AppPreferences(AppComponent.get()) }

    /**
     * Like the public members, built from AppComponent on first access and then kept for the life
     * of the object.
     */
    private val bus by lazy {
        ActivityHelper.getEventBus(AppComponent.get())
    }
}
