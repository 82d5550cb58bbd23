/*
 * Gson fills the token from the access_token key; it stays null when that key is absent.
 */
package com.tordavan.epsmobile.models.login;

import com.google.gson.annotations.SerializedName;

public class TokenResponse {

    @SerializedName("access_token")
    String mAccessToken;

    public String getAccessToken() {
        return mAccessToken;
    }

}
