/*
 * Navigation action to R.id.action_to_webcallback whose arguments carry an optional forcedObject
 * string; the no-argument constructor passes null.
 */
package com.tordavan.epsmobile.features.login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.tordavan.protection24.R

data class ActionToWebcallback(val forcedObject: String?) : NavDirections {
    override val actionId: Int = R.id.action_to_webcallback

    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read, and a null forcedObject is stored as null.
            val result = Bundle()
            result.putString("forcedObject", forcedObject)
            return result
        }

    constructor() : this(null)

}
