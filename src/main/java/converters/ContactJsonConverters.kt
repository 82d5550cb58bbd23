package converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.tordavan.epsmobile.database.model.EmailEntity
import com.tordavan.epsmobile.database.model.PhoneNumberEntity
import com.tordavan.epsmobile.database.model.SmartphoneEntity
import com.tordavan.epsmobile.features.signo.data.model.entities.common.NotificationParam
import com.tordavan.epsmobile.features.signo.data.model.entities.common.TemperatureDevice

/**
 * Room converters for the list columns of the signo rule tables: the contacts (phone numbers,
 * e-mails, smartphones), the notification parameters and the temperature devices, each stored as
 * one JSON text. A null list is written as the JSON text "null" and read back as null. Each
 * Moshi adapter is looked up on its first use.
 */
@ProvidedTypeConverter
class ContactJsonConverters(val moshi: Moshi) {

    private val phoneNumbersAdapter: JsonAdapter<List<PhoneNumberEntity>> by lazy { listAdapter(PhoneNumberEntity::class.java) }
    private val emailsAdapter: JsonAdapter<List<EmailEntity>> by lazy { listAdapter(EmailEntity::class.java) }
    private val smartphonesAdapter: JsonAdapter<List<SmartphoneEntity>> by lazy { listAdapter(SmartphoneEntity::class.java) }
    private val notificationParamsAdapter: JsonAdapter<List<NotificationParam>> by lazy { listAdapter(NotificationParam::class.java) }
    private val devicesAdapter: JsonAdapter<List<TemperatureDevice>> by lazy { listAdapter(TemperatureDevice::class.java) }

    private fun <T> listAdapter(type: Class<T>): JsonAdapter<List<T>> =
        moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type)).nullSafe()

    @TypeConverter
    fun phoneNumbersToString(value: List<PhoneNumberEntity>?): String = phoneNumbersAdapter.toJson(value)

    @TypeConverter
    fun phoneNumbersFromString(value: String?): List<PhoneNumberEntity>? = value?.let { phoneNumbersAdapter.fromJson(it) }

    @TypeConverter
    fun emailsToString(value: List<EmailEntity>?): String = emailsAdapter.toJson(value)

    @TypeConverter
    fun emailsFromString(value: String?): List<EmailEntity>? = value?.let { emailsAdapter.fromJson(it) }

    @TypeConverter
    fun smartphonesToString(value: List<SmartphoneEntity>?): String = smartphonesAdapter.toJson(value)

    @TypeConverter
    fun smartphonesFromString(value: String?): List<SmartphoneEntity>? = value?.let { smartphonesAdapter.fromJson(it) }

    @TypeConverter
    fun notificationParamsToString(value: List<NotificationParam>?): String = notificationParamsAdapter.toJson(value)

    @TypeConverter
    fun toNotificationParams(value: String?): List<NotificationParam>? = value?.let { notificationParamsAdapter.fromJson(it) }

    @TypeConverter
    fun devicesToString(value: List<TemperatureDevice>?): String = devicesAdapter.toJson(value)

    @TypeConverter
    fun devicesFromString(value: String?): List<TemperatureDevice>? = value?.let { devicesAdapter.fromJson(it) }
}
