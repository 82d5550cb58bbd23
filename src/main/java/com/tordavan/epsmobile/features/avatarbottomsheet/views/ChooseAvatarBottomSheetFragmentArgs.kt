/*
 * Carries one required Avatar navigation argument between a Bundle and a typed object. toBundle
 * writes it under the "avatar" key and fromBundle reads it back from that key. Both directions
 * pick Parcelable or Serializable storage by checking Avatar's class at runtime. Reading throws if
 * the key is missing or its value is null.
 */
package com.tordavan.epsmobile.features.avatarbottomsheet.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.tordavan.epsmobile.features.avatarbottomsheet.model.Avatar
import java.io.Serializable

data class ChooseAvatarBottomSheetFragmentArgs(
    val avatar: Avatar
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both is stored as Parcelable, and
        // fromBundle's bundle.get reads back either form.
        if (Parcelable::class.java.isAssignableFrom(Avatar::class.java)) {
            result.putParcelable("avatar", this.avatar as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Avatar::class.java)) {
            result.putSerializable("avatar", this.avatar as Serializable)
        } else {
            throw UnsupportedOperationException(Avatar::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChooseAvatarBottomSheetFragmentArgs {
            // Setting the class loader lets the bundle unmarshal the app's Avatar class when the
            // value is read.
            bundle.setClassLoader(ChooseAvatarBottomSheetFragmentArgs::class.java.classLoader)
            val __avatar : Avatar?
            if (bundle.containsKey("avatar")) {
                if (Parcelable::class.java.isAssignableFrom(Avatar::class.java) ||
                        Serializable::class.java.isAssignableFrom(Avatar::class.java)) {
                    __avatar = bundle.get("avatar") as Avatar?
                    if (__avatar == null) {
                        throw IllegalArgumentException("Argument \"avatar\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Avatar::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"avatar\" is missing and does not have an android:defaultValue")
            }
            // This is reached only after __avatar was assigned a non-null value, because every
            // other branch throws.
            return ChooseAvatarBottomSheetFragmentArgs(__avatar)
        }
    }
}
