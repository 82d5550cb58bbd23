/*
 * Domain message handed to the UI and passed between Android components as a Parcelable. Its enums
 * copy MessageEntity's constant names, so MessageMapper converts them with valueOf. getIconColor
 * picks a tint from type. writeToParcel and CREATOR.createFromParcel must use the same field
 * order.
 */
package com.tordavan.epsmobile.features.messages.domain.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue

import androidx.compose.ui.graphics.Color

import com.tordavan.epsmobile.core.utils.extensions.resolveAttributeData
import com.tordavan.protection24.R

data class Message(
    val id: Long,
    val date: Long,
    val isRead: Boolean,
    val title: String,
    val sender: String,
    val externalId: String,
    val detail: String?,
    val type: Type,
    val origin: Origin,
    val nextAction: Action
) : Parcelable {

    enum class Type {
        INTRUSION_RECORD, TECHNICAL_RECORD, TAKE_APPOINTMENT, CANCEL_APPOINTMENT, HARDWARE_SENT, UNPAID_BILL, INFORMATION
    }

    enum class Origin {
        WEB_NOTIFICATION, WEB_MESSAGE_SUBSCRIBER_SERVICE
    }

    enum class Action {
        IMMEDIATE_CALLBACK, TAKE_APPOINTMENT, CANCEL_APPOINTMENT, INFORMATION, MY_ALERTS
    }

    // Icon tint by message type, as a packed Compose color value
    fun getIconColor(context: Context) = Color(
        when (type) {
            Type.INTRUSION_RECORD -> context.getColor(R.color.common_ko_color)
            Type.TECHNICAL_RECORD, Type.TAKE_APPOINTMENT, Type.CANCEL_APPOINTMENT,
            Type.UNPAID_BILL -> context.resolveAttributeData(android.R.attr.colorAccent, TypedValue(), true)
            else -> context.getColor(R.color.default_icon_gray)
        }
    )

    companion object CREATOR : Parcelable.Creator<Message> {
        // Reads fields in exactly the order writeToParcel writes them, and a mismatch shifts every
        // later read. The !! on non-null strings throws on a null, and valueOf throws on an
        // unknown constant name.
        override fun createFromParcel(parcel: Parcel) = Message(
            id = parcel.readLong(),
            date = parcel.readLong(),
            isRead = parcel.readInt() != 0,
            title = parcel.readString()!!,
            sender = parcel.readString()!!,
            externalId = parcel.readString()!!,
            detail = parcel.readString(),
            type = Type.valueOf(parcel.readString()!!),
            origin = Origin.valueOf(parcel.readString()!!),
            nextAction = Action.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<Message?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(this.id)
        parcel.writeLong(this.date)
        parcel.writeInt(if (this.isRead) 1 else 0)
        parcel.writeString(this.title)
        parcel.writeString(this.sender)
        parcel.writeString(this.externalId)
        // detail may be null, and it is the only string read back without !!.
        parcel.writeString(this.detail)
        // Enums are written by name so that createFromParcel can rebuild them with valueOf.
        parcel.writeString(this.type.name)
        parcel.writeString(this.origin.name)
        parcel.writeString(this.nextAction.name)
    }
}
