/*
 * Routes many unrelated Android, media player and Firebase callbacks through one class. Each
 * override casts `target` to the type that callback needs and acts on it, and `kind` picks the
 * branch where a method has more than one case. The shown methods keep no state of their own:
 * every effect lands on the target object or on values taken from the callback's arguments. So a
 * router must be built with a `kind` and `target` pair that matches the callback it is registered
 * for, or the first cast throws ClassCastException.
 */
package activitybase

import android.app.Activity
import android.content.Intent
import android.database.Cursor

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.MutableState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.tordavan.epsmobile.feature.camera.videoplayer.PlayerState
import com.tordavan.epsmobile.features.changepassword.views.ChangePasswordFragment
import com.tordavan.epsmobile.features.protection.data.ProtectionRepositoryImpl
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import com.tordavan.epsmobile.features.protection.view.ChangeProtectionActivity
import com.tordavan.epsmobile.features.remotecontrols.views.RemoteControlListFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.AbtException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import com.quaberex.fragments.PlayerFragment
import com.quaberex.player.MediaPlayer

import org.json.JSONException

/**
 * `target` is cast again on every call rather than stored typed, so one instance serves only the
 * callback whose cast matches it. `kind` matters only in onActivityResult, handle and then(Task).
 */
class CallbackRouter(val kind: Int, val target: Any) :
    ActivityResultCallback<ActivityResult>, MediaPlayer.ErrorListener, MediaPlayer.InitializationListener, SwipeRefreshLayout.OnRefreshListener, d8.a_2.a_3<Any?>, c8.p_2.a_2<Cursor, Any?>, a2.d_2, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, MediaPlayer.PositionUpdatedListener {

    @Suppress("UNCHECKED_CAST")
    override fun apply(cursor: Cursor): Any? {
        // Reads rows from the cursor's current position to its end, grouping them by the long in
        // column 0. Columns 1 and 2 of each row go into that id's set. The map passed as target is
        // filled in place and the method returns null.
        val metadataById = target as MutableMap<Long, MutableSet<c8.p_2.b_2>>
        while (cursor.moveToNext()) {
            val id = cursor.getLong(0)
            var metadataSet = metadataById[id]
            // The first row seen for an id creates its HashSet. For example, rows with ids 5, 5
            // and 7 leave two keys: 5 with two adds made to its set and 7 with one.
            if (metadataSet == null) {
                metadataSet = HashSet()
                metadataById[id] = metadataSet
            }
            metadataSet.add(c8.p_2.b_2(cursor.getString(1), cursor.getString(2)))
        }
        return null
    }

    /**
     * Kind 0 expects a HomeActivity. Every other kind expects a ChangePasswordFragment.
     */
    override fun onActivityResult(result: ActivityResult) { when (kind) {
        0 -> {
            val activity = target as HomeActivity
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    // A disable screen is launched only when all of these hold: RESULT_OK,
                    // non-null data, the device-secured flag, the data bundle flag, and a
                    // protection mode of PARTIAL or TOTAL. If any check fails, nothing happens.
                    if (data.getBooleanExtra("ACTIVITY_RESULT_EXTRA_DEVICE_SECURED", false)) {
                        val bundleExtra = data.getBundleExtra("ACTIVITY_RESULT_EXTRA_DATA")
                        if (bundleExtra != null
                            && bundleExtra.getBoolean("EXTRA_FROM_DISABLE_PROTECTION_FEATURE")) {
                            val system = (activity.protectionRepository as ProtectionRepositoryImpl).getSecuritySystemLegacy()
                            var protectionActive = false
                            // A null security system counts as inactive, so no screen opens.
                            if (system != null) {
                                val state = system.mode
                                if (state == SecuritySystem.State.PARTIAL || state == SecuritySystem.State.TOTAL) {
                                    protectionActive = true
                                }
                            }
                            if (protectionActive) {
                                val mode = ChangeProtectionActivity.Mode.DISABLE
                                val intent = Intent(activity, ChangeProtectionActivity::class.java)
                                intent.putExtra("CHANGE_PROTECTION_MODE", mode)
                                activity.startActivity(intent)
                            }
                        }
                    }
                }
            }
        }
        else -> {
            val fragment = target as ChangePasswordFragment
            // The password is saved only on RESULT_OK and only when both the login and the new
            // password are non-null. The navigation below runs whatever the result code is.
            if (result.resultCode == Activity.RESULT_OK) {
                val model = fragment.viewModel
                val password = fragment.viewModel.newPassword.value
                val login = model.savedUsername
                if (login != null && password != null) {
                    fragment.viewModel.biometricsHelper.saveEncryptedPassword(login, password as String)
                }
            }
            fragment.navigateToSuccess()
        } }}

    /**
     * Kind 9 stores the provided component into the holder. Any other kind registers the
     * Crashlytics listener as a rollouts subscriber under the "firebase" key.
     */
    override fun handle(provider: Provider<Any?>) { when (kind) {
        9 -> {
            val holder = target as ub.b_2
            val component = provider.get() as ub.a_2
            holder.b.set(component) }
        else -> {
            val listener = target as CrashlyticsRemoteConfigListener
            (provider.get() as FirebaseRemoteConfigInterop).registerRolloutsStateSubscriber("firebase", listener) } }}

    override fun e(): Any? {
        val initializer = target as b8.j_2
        for (context in initializer.b.C()) {
            initializer.c.a(context, 1)
        }
        return null
    }

    override fun error(player: MediaPlayer, s: String?) {
        val playerState = target as PlayerState
        // An empty message is stored as null, the same as a missing one. The player is then
        // hidden.
        val cleanMessage = if (s.isNullOrEmpty()) null else s
        playerState.error.value = cleanMessage
        playerState.visible.value = false
    }

    /**
     * The incoming result is ignored. The returned task is already complete and holds the fetch
     * response given at construction.
     */
    override fun then(result: Any?): Task<Any?> {
        val fetchResponse = target as ConfigFetchHandler.FetchResponse
        return Tasks.forResult<Any?>(fetchResponse)
    }

    override fun onRefresh() {
        val fragment = target as RemoteControlListFragment
        fragment.observeRemotes()
    }

    /**
     * Kind 11 deals with a Crashlytics report, kind 12 forwards into a completion source, and
     * every other kind expects the remote config object.
     */
    override fun then(task: Task<Any?>): Any? { when (kind) {
        11 -> {
            // Removes the report file once it has been handed over
            if (task.isSuccessful) {
                val report = task.result as CrashlyticsReportWithSessionId
                report.sessionId
                val file = report.reportFile
                if (file.delete()) {
                    file.path
                } else {
                    file.path
                }
                // Returns true on success whether or not the delete worked, and false when the
                // task failed.
                return true
            } else {
                task.exception
                return false
            } }
        12 -> {
            @Suppress("UNCHECKED_CAST")
            val completionSource = target as TaskCompletionSource<Any?>
            // A failed task with a null exception, as a cancelled one has, leaves the completion
            // source unset.
            if (task.isSuccessful) {
                completionSource.setResult(task.result)
            } else if (task.exception != null) {
                completionSource.setException(task.exception!!)
            }
            return null }
        else -> {
            val remoteConfig = target as zc.d_2
            if (task.isSuccessful) {
                val cacheClient = remoteConfig.d
                // The reset is done while holding the cache client's lock, so it is serialised
                // with other code that synchronises on that same object.
                synchronized(cacheClient) {
                    cacheClient.c = Tasks.forResult(null)
                }
                cacheClient.b.a()
                val container = task.result as ad.e_2?
                if (container != null) {
                    val experiments = container.d
                    val abTesting = remoteConfig.b
                    if (abTesting != null) {
                        try {
                            abTesting.c(zc.d_2.f(experiments))
                        } catch (e: JSONException) {
                        } catch (e: AbtException) {
                        }
                    }
                    val subscriptionsHandler = remoteConfig.k
                    try {
                        val state = subscriptionsHandler.b.a(container)
                        // Each subscriber gets its own executor task, and all of them share the
                        // single state computed above. An exception from computing that state
                        // skips every subscriber.
                        for (subscriber in subscriptionsHandler.d) {
                            subscriptionsHandler.c.execute(h.t_2(subscriber, 8, state))
                        }
                    } catch (e: FirebaseRemoteConfigException) {
                    }
                }
                // The boolean result reflects only task.isSuccessful and not the outcome of the
                // steps above.
                return true
            }
            return false } }}

    override fun initialized(player: MediaPlayer) {
        val rememberedUri = target as MutableState<*>
        // The URI is set before play is called. A null value in the remembered state is passed
        // through as a null URI.
        player.setUri(rememberedUri.value as String?)
        player.play()
    }

    override fun positionUpdated(player: MediaPlayer, position: Int, duration: Int) {
        PlayerFragment.onPositionUpdated(target as PlayerFragment, player, position, duration)
    }

}
