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
    @get:JvmName("network")
    val network: EpsApiClient by lazy { EpsApiClient.getInstance(AppComponent.get()) }

    /** Lazy instance of the AppPreferences class. */
    @get:JvmName("preferences")
    val preferences: AppPreferences by lazy { AppPreferences(AppComponent.get()) }

    @JvmStatic
    fun getNetwork(): EpsApiClient = network

    @JvmStatic
    fun getPreferences(): AppPreferences = preferences

    /**
     * Like the public members, built from AppComponent on first access and then kept for the life
     * of the object.
     */
    val busLazy = lazy {
        ActivityHelper.getEventBus(AppComponent.get())
    }
}
