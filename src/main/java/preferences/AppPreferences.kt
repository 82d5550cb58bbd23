package preferences

import android.content.SharedPreferences
import android.preference.PreferenceManager
import application.ApplicationBase
import com.google.gson.Gson

/**
 * The app-wide shared preferences. Every value is stored as its Gson JSON text; a value that
 * belongs to one user is stored under "<key>-<user id>".
 */
object AppPreferences {

    @Suppress("DEPRECATION")
    fun getSharedPreferences(): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(ApplicationBase.get())

    /**
     * Stores [value] as JSON under [key].
     */
    fun put(key: String, value: Any?) {
        getSharedPreferences().edit().putString(key, Gson().toJson(value)).apply()
    }

    /**
     * Stores [value] as JSON under the key of user [id].
     */
    fun put(value: Any?, key: String, id: String) {
        put("$key-$id", value)
    }

    /**
     * Removes what user [id] stored under [key].
     */
    fun clearForUser(key: String, id: String) {
        getSharedPreferences().edit().remove("$key-$id").apply()
    }
}
