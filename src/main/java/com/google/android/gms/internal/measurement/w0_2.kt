package com.google.android.gms.internal.measurement

import android.view.View
import androidx.viewbinding.ViewBindings
import com.tordavan.epsmobile.core.model.Email
import com.tordavan.epsmobile.database.model.EmailEntity

/**
 * Static helpers that the shrinker merged into one class under this name; the callers keep using it.
 */
object w0_2 {
    /**
     * The picture's width over its height for a camera model. Every model films in 16:9, and a
     * video without a known model (an alert's video) is taken as 16:9 too.
     */
    @JvmStatic
    fun q(model: String?): Float = 16f / 9f

    /**
     * The audio codec of a camera model's stream, as the player's codec name. Without a model (sound
     * off, or an alert's video) the video plays without sound.
     */
    @JvmStatic
    fun s(model: String?): String = if (model == null) "NoSound" else "AAC"

    /**
     * An e-mail address of a rule's contacts as stored with the rule.
     */
    @JvmStatic
    fun o(email: Email): EmailEntity = EmailEntity(email.id, email.value)

    /**
     * A stored e-mail address of a rule as the screens show it.
     */
    @JvmStatic
    fun p(entity: EmailEntity): Email = Email(entity.id, entity.value)

    /**
     * The view with this id under root, or null: ViewBindings.findChildViewById.
     */
    @JvmStatic
    fun E(root: View, id: Int): View? = ViewBindings.findChildViewById<View>(root, id)
}
