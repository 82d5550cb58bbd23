package com.tordavan.epsmobile.models.video;

import com.tordavan.epsmobile.models.PrivateMode;
import com.tordavan.epsmobile.models.SoundState;

import fd.b_2;

/**
 * Both getters may return null, since nothing in this class assigns the fields.
 */
public class PrivateModeResponse {
    @b_2("accesLive") private PrivateMode mPrivateMode;
    @b_2("sound") private SoundState mSoundState;

    public PrivateMode getPrivateMode() {
        return mPrivateMode;
    }

    public SoundState getSoundState() {
        return mSoundState;
    }
}
