/*
 * Request body for a login call, serialized by Gson. Each field goes out under the JSON key in its
 * annotation, so renaming a field is harmless but changing a key changes the wire format.
 */
package com.tordavan.epsmobile.models.login;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    @SerializedName("application")
    String mApp;
    @SerializedName("codeLanguage")
    String mCodeLanguage;
    @SerializedName("login")
    String mLogin;
    @SerializedName("phoneType")
    String mModel;
    @SerializedName("originSession")
    String mOrigineSession;
    @SerializedName("pwd")
    String mPassword;
    @SerializedName("system")
    String mSystem;
    @SerializedName("timestamp")
    long mTimestamp;
    @SerializedName("typeDevice")
    String mTypeDevice;
    @SerializedName("version")
    String mVersion;

    /**
     * Argument order differs from both the field order and the JSON key order. Several String
     * arguments sit next to each other, so swapping two of them still compiles.
     */
    public LoginRequest(String login, String password, String app, String system, String model,
                        long timestamp, String version, String typeDevice, String origineSession,
                        String codeLanguage) {
        mApp = app;
        mCodeLanguage = codeLanguage;
        mLogin = login;
        mModel = model;
        mOrigineSession = origineSession;
        mPassword = password;
        mSystem = system;
        mTimestamp = timestamp;
        mTypeDevice = typeDevice;
        mVersion = version;
    }

}
