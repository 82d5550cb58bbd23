/*
 * Applies the cameras' private mode and sound settings to the legacy preferences and to
 * sessionPreferences, then posts PrivateModeReceivedEvent whatever the outcome.
 */
package com.tordavan.epsmobile.network

import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.features.login.domain.model.Param
import com.tordavan.epsmobile.models.PrivateMode
import com.tordavan.epsmobile.models.SoundState
import com.tordavan.epsmobile.models.video.PrivateModeResponse
import events.PrivateModeReceivedEvent
import retrofit2.Call
import retrofit2.Response

class PrivateModeCallback(
    private val requestManager: EpsRequestManager,
) : BaseCallback<PrivateModeResponse>(requestManager) {
    override fun onResponse(
        call: Call<PrivateModeResponse>,
        response: Response<PrivateModeResponse>,
    ) {
        if (response.isSuccessful && response.body() != null) {
            // Private mode is true only for ACCES_LIVE_FORBIDDEN, and sound only for SOUND_ON; any
            // other or null value stores false.
            requestManager.preferencesHolder.privateModePref.put(
                response.body()?.privateMode ==
                    PrivateMode.ACCES_LIVE_FORBIDDEN,
            )
            requestManager.preferencesHolder.cameraSoundPref.put(
                response.body()?.soundState == SoundState.SOUND_ON,
            )
            requestManager.sessionPreferences.setCameraGlobalConfigJavaCompat(
                response.body()?.soundState == SoundState.SOUND_ON,
                response.body()?.privateMode == PrivateMode.ACCES_LIVE_FORBIDDEN,
            )
        } else {
            // on déduit l'état du son des paramètres de connexion
            val hasAudio =
                EpsApplication.LoginInfoAccessor.getParam(Param.SON_ACTIF)?.equals(SoundState.SOUND_OFF.toString()) !=
                    true
            // Without a usable reply, sound is on unless the login parameter SON_ACTIF equals
            // SOUND_OFF's name; a missing parameter also counts as sound on. The private mode
            // preference keeps its old value, and null is passed for it to sessionPreferences.
            requestManager.preferencesHolder.cameraSoundPref.put(hasAudio)
            requestManager.sessionPreferences.setCameraGlobalConfigJavaCompat(hasAudio, null)
        }
        requestManager.eventBus.post(PrivateModeReceivedEvent())
    }
}
