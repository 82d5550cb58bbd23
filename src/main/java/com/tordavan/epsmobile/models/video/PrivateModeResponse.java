/*
 * Decoded reply carrying the PrivateMode from the accesLive key and a SoundState from the sound
 * key; either one is null if its key is absent.
 */
package com.tordavan.epsmobile.models.video;

import com.tordavan.epsmobile.models.PrivateMode;
import com.tordavan.epsmobile.models.SoundState;

import com.google.gson.annotations.SerializedName;

public class PrivateModeResponse {
    @SerializedName("accesLive") private PrivateMode mPrivateMode;
    @SerializedName("sound") private SoundState mSoundState;

    public PrivateMode getPrivateMode() {
        return mPrivateMode;
    }

    public SoundState getSoundState() {
        return mSoundState;
    }
}
