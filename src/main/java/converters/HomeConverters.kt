package converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.tordavan.epsmobile.features.home.data.model.HomepageDefectiveDevice
import com.tordavan.epsmobile.features.home.data.model.HomepageDevice
import com.tordavan.epsmobile.features.home.data.model.HomepageTemperature
import com.tordavan.epsmobile.features.home.data.model.HomepageWater

/**
 * Room converters for the list columns of the homepage table (defective devices, detectors,
 * temperature alerts, water alert parameters), each stored as one JSON text.
 */
@ProvidedTypeConverter
class HomeConverters(val moshi: Moshi) {

    private val defectiveDevicesAdapter: JsonAdapter<List<HomepageDefectiveDevice>> by lazy { listAdapter(HomepageDefectiveDevice::class.java) }
    private val devicesAdapter: JsonAdapter<List<HomepageDevice>> by lazy { listAdapter(HomepageDevice::class.java) }
    private val temperatureAlertsAdapter: JsonAdapter<List<HomepageTemperature.TemperatureAlert>> by lazy { listAdapter(HomepageTemperature.TemperatureAlert::class.java) }
    private val notificationParamsAdapter: JsonAdapter<List<HomepageWater.Alert.NotificationParam>> by lazy { listAdapter(HomepageWater.Alert.NotificationParam::class.java) }

    private fun <T> listAdapter(type: Class<T>): JsonAdapter<List<T>> =
        moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type)).nullSafe()

    @TypeConverter
    fun defectiveDevicesToString(value: List<HomepageDefectiveDevice>?): String = defectiveDevicesAdapter.toJson(value)

    @TypeConverter
    fun toDefectiveDeviceList(value: String): List<HomepageDefectiveDevice>? = defectiveDevicesAdapter.fromJson(value)

    @TypeConverter
    fun devicesToString(value: List<HomepageDevice>?): String = devicesAdapter.toJson(value)

    @TypeConverter
    fun toDetectorList(value: String): List<HomepageDevice>? = devicesAdapter.fromJson(value)

    @TypeConverter
    fun toTemperatureAlertList(value: String): List<HomepageTemperature.TemperatureAlert>? = temperatureAlertsAdapter.fromJson(value)

    @TypeConverter
    fun toNotificationParamList(value: String): List<HomepageWater.Alert.NotificationParam>? = notificationParamsAdapter.fromJson(value)
}
