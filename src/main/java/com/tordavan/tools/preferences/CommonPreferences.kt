package com.tordavan.tools.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The encrypted preferences file shared by the tools, under the master key named by the config.
 * The file is opened on first use.
 */
class CommonPreferences(val context: Context, val config: Config) {

    class Config(val alias: String)

    val preferences: SharedPreferences by lazy { CommonPreferencesPreferences(this).invoke() as SharedPreferences }
}
