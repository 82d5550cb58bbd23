package device

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ServiceInfo
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Tasks
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy
import java.util.UUID

/**
 * Stands in for Google Play services, the phone's own app that Robolectric's phone lacks: the package as the package
 * manager lists it, its availability as `GoogleApiAvailability` reports it (on, or turned off by the device setting
 * `playservices off`), its token registration, which Firebase Messaging asks of it over the messenger of its
 * `c2dm.intent.REGISTER` service (one token a package, kept for the device's life), and the fused location provider,
 * which answers the phone's position (set by the device command `location <lat> <lon>`).
 */
object PhonePlayServices {
    private const val PACKAGE = "com.google.android.gms"
    private const val REGISTER = "com.google.android.c2dm.intent.REGISTER"

    /** Whether Play services are on (the device setting). */
    var on = true

    /** The phone's position, as the fused location provider finds it (none until the device command sets it). */
    var position: Location? = null

    /** The token made for each app (by package), kept for the device's life. */
    val tokens = HashMap<String, String>()

    /** Puts the Play services app on the phone, with the service that registers the apps for push messages. */
    fun install(app: Application) {
        val info = ApplicationInfo().apply { packageName = PACKAGE; enabled = true }
        @Suppress("DEPRECATION")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = PACKAGE
            versionCode = 243731000
            applicationInfo = info
            requestedPermissions = arrayOf("com.google.android.c2dm.permission.SEND")
            requestedPermissionsFlags = intArrayOf(PackageInfo.REQUESTED_PERMISSION_GRANTED)
        })
        val service = ServiceInfo().apply { packageName = PACKAGE; name = "$PACKAGE.gcm.RegisterService"; exported = true; applicationInfo = info }
        shadowOf(app.packageManager).addOrUpdateService(service)
        val component = ComponentName(PACKAGE, service.name)
        shadowOf(app.packageManager).addIntentFilterForService(component, IntentFilter(REGISTER))
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(REGISTER).setPackage(PACKAGE), component,
            Messenger(Handler(Looper.getMainLooper(), ::answer)).binder)
    }

    /**
     * A request over the messenger (`what` 1, `arg1` its id, `data` the app's package and its request), answered as
     * Play services does: a registration with the token it made for the app, an ack to a one-way request.
     */
    private fun answer(request: Message): Boolean {
        val asked = request.data
        val reply = Message.obtain().apply { arg1 = request.arg1 }
        val pkg = asked.getString("pkg")
        reply.data = Bundle().apply {
            when {
                asked.getBoolean("oneWay") -> putBoolean("ack", true)
                request.what == 1 && pkg != null -> putBundle("data", Bundle().apply {
                    putString("registration_id", tokens.getOrPut(pkg) {
                        asked.getBundle("data")?.getString("appid") + ":APA91b" + UUID.randomUUID().toString().replace("-", "")
                    })
                })
                else -> putBoolean("unsupported", true)
            }
        }
        request.replyTo.send(reply)
        return true
    }

    /** `location <lat> <lon>`: where the phone is. */
    fun locate(latitude: Double, longitude: Double) {
        position = Location("fused").apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 5f
            time = System.currentTimeMillis()
        }
    }

    /** The fused location provider: the phone's position, now and last known. */
    val fusedLocation: FusedLocationProviderClient = Proxy.newProxyInstance(
        FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "getCurrentLocation", "getLastLocation" -> Tasks.forResult(position?.let { Location(it) })
            else -> throw UnsupportedOperationException("the phone's fused location provider answers its position only")
        }
    } as FusedLocationProviderClient
}

/** `GoogleApiAvailability`'s check: Play services are present (the device setting turns them off). */
@Implements(className = "com.google.android.gms.common.GooglePlayServicesUtilLight", isInAndroidSdk = false)
class PhonePlayServicesAvailability {
    companion object {
        @JvmStatic
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int =
            if (PhonePlayServices.on) ConnectionResult.SUCCESS else ConnectionResult.SERVICE_DISABLED
    }
}

/** The fused location provider that `LocationServices` hands the app: Play services' own, on the phone. */
@Implements(className = "com.google.android.gms.location.LocationServices", isInAndroidSdk = false)
class PhoneFusedLocation {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = PhonePlayServices.fusedLocation
    }
}
