/*
 * Gson response holding the security parameters and the shutters state, each read from its own
 * JSON key. The constructor and getters pass them through unchanged, and Gson leaves either one
 * null when its key is absent.
 */
package com.tordavan.epsmobile.models.global;

import com.tordavan.epsmobile.features.home.data.model.ShuttersState;

import com.google.gson.annotations.SerializedName;

public class GlobalSystemResponse {

    @SerializedName("securityParameters")
    private SecurityParameters mSecurityParameters;

    @SerializedName("shutterState")
    private ShuttersState mShuttersState;

    public GlobalSystemResponse(SecurityParameters securityParameters, ShuttersState shuttersState) {
        super();
        this.mSecurityParameters = securityParameters;
        mShuttersState=shuttersState;
    }


    public SecurityParameters getSecurityParameters() {
        return mSecurityParameters;
    }

    public ShuttersState getShuttersState() {
        return mShuttersState;
    }
}
