/*
 * A code and value pair for a notification setting, with the code held as a plain string.
 */
package com.tordavan.epsmobile.models.signo;

import com.google.gson.annotations.SerializedName;

public class NotificationParam {

    @SerializedName("code")
    String mKey;
    @SerializedName("value")
    String mValue;

    /**
     * Leaves both fields null until Gson or setValue fills them.
     */
    public NotificationParam() {}

    /**
     * valueOf throws IllegalArgumentException for a code that matches no constant, and
     * NullPointerException when the code is null.
     */
    public NotifParamKey getKey() {
        return NotifParamKey.valueOf(mKey);
    }

    public String getValue () {
        return mValue;
    }
    public void setValue(String value) {
        mValue = value;
    }

    public NotificationParam(NotifParamKey key, String value) {
        mKey = key.toString();
        mValue = value;
    }
}
