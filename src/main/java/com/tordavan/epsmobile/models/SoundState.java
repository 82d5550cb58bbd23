package com.tordavan.epsmobile.models;

/**
 * Model used to transport sound state
 *
 */

public enum SoundState {

    /**
     * Sound is enabled
     */
    SOUND_ON,

    /**
     * Sound is disabled
     */
    SOUND_OFF,

    /**
     * Sound state is unknown
     */
    UNKNOWN

}
